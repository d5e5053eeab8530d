package com.kk.starclasspad.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.framework.model.UserInfoBean;
import com.kk.framework.model.UserInfoModel;
import com.kk.starclasspad.R;
import com.kk.starclasspad.base.BaseFragment;
import com.kk.starclasspad.presenter.LoginPresenter;
import com.kk.starclasspad.presenter.LoginView;
import com.kk.starclasspad.ui.home.HomeActivity;
import com.kk.starclasspad.util.AppPreferences;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** 登录：手机号验证码登录、微信登录；微信账号未绑定时用同样的输入框绑定手机号 */
public class LoginFragment extends BaseFragment implements LoginView, View.OnClickListener {

    private EditText phoneEdit, codeEdit;
    private TextView sendCodeText, loginText;
    private LoginPresenter presenter;
    private String thirdPartyId;
    private CountDownTimer resendTimer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        codeEdit = (EditText) view.findViewById(R.id.et_code);
        sendCodeText = (TextView) view.findViewById(R.id.tv_send_code);
        loginText = (TextView) view.findViewById(R.id.tv_login);
        phoneEdit.setText(AppPreferences.getInstance().getLoginPhone());
        sendCodeText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        view.findViewById(R.id.tv_wechat_login).setOnClickListener(this);
        presenter = new LoginPresenter(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_send_code:
                presenter.sendVerifyCode(phone, 1);
                break;
            case R.id.tv_login:
                if (thirdPartyId == null) {
                    presenter.loginWithPhone(phone, code);
                } else {
                    presenter.bindPhone(thirdPartyId, phone, code);
                }
                break;
            case R.id.tv_wechat_login:
                presenter.authWithWechat();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
    }

    /** 验证码已发送：60 秒后才能重新获取 */
    @Override
    public void onVerifyCodeSent() {
        sendCodeText.setEnabled(false);
        resendTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.setText(sendCodeText.getContext().getString(R.string.resend_after, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                sendCodeText.setEnabled(true);
                sendCodeText.setText(R.string.send_code);
            }
        }.start();
    }

    @Override
    public void startThirdPartyAuth(UMAuthListener authListener) {
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
    }

    /** 微信账号未绑定手机号：登录按钮改为绑定 */
    @Override
    public void onAuthFailed(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
        loginText.setText(R.string.bind_phone);
    }

    @Override
    public void onThirdPartyUserLoaded(String phone, UserInfoModel bean) {
        if (!TextUtils.isEmpty(phone)) {
            AppPreferences.getInstance().setLoginPhone(phone);
        }
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }
}
