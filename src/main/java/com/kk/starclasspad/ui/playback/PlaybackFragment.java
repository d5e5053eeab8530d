package com.kk.starclasspad.ui.playback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.kk.framework.log.Logger;
import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.model.JsWebLogBean;
import com.kk.framework.model.PlayBackPauseJsBean;
import com.kk.framework.model.SyncVideoStepsVO;
import com.kk.framework.model.TeacherFullScreenVO;
import com.kk.framework.util.GsonUtils;
import com.kk.starclasspad.R;
import com.kk.starclasspad.base.BaseFragment;
import com.kk.starclasspad.presenter.PlaybackContext;
import com.kk.starclasspad.presenter.PlaybackWebPresenter;

/** 回放页面 */
public class PlaybackFragment extends BaseFragment implements PlaybackContext {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playback, container, false);
        WebView webView = rootView.findViewById(R.id.web_playback);
        new PlaybackWebPresenter(this).setWebStyle(getActivity(), webView, getArguments().getString("xmlpath"),
                (AlreadyStudyListBean.DataBean.EntriesBean) getArguments().getSerializable("EntriesBean"), new JsBridge());
        return rootView;
    }

    /** 网页调用的接口 */
    public static class JsBridge {

        /** 网页消息：{"cmd":"weblog|concentration|showanim|showcamera","payload":{..}} */
        @JavascriptInterface
        public void sendMessage(String json) {
            JsonObject message = GsonUtils.fromJson(json, JsonObject.class);
            switch (message.get("cmd").getAsString()) {
                case "weblog":
                    Logger.log("weblog: " + GsonUtils.getGson().fromJson(message, JsWebLogBean.class).getPayload().getWeblogs());
                    break;
                case "concentration":
                    Logger.log(GsonUtils.getGson().fromJson(message, PlayBackPauseJsBean.class));
                    break;
                case "showanim":
                    Logger.log(GsonUtils.getGson().fromJson(message, SyncVideoStepsVO.class));
                    break;
                case "showcamera":
                    Logger.log(GsonUtils.getGson().fromJson(message, TeacherFullScreenVO.class));
                    break;
            }
        }
    }
}
