/*
 * Sets up a WebView to show the local whiteboard page for a lesson period, either a bundled asset
 * folder or a path from SettingManager, in playback or live mode. The long overload builds a file
 * URL whose query carries the period id, stored token and user id, mode flags, the lesson XML path
 * and the server environment name. It then applies WebView settings, appends the app version to
 * the user agent and exposes the bridge as AndroidJS. Its WebViewClient cancels on SSL errors,
 * blocks ad URLs and keeps navigation under the page base, and the page is loaded last.
 */
package com.kk.starclasspad.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.util.SettingManager;
import com.kk.framework.util.UrlUtil;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.base.callback.BasePresenter;
import com.kk.starclasspad.build.ServerUrl;
import com.kk.starclasspad.ui.playback.PlaybackFragment;
import com.kk.starclasspad.util.AppPreferences;

public class PlaybackWebPresenter extends BasePresenter {
    private PlaybackContext playbackContext;

    public PlaybackWebPresenter(PlaybackContext context) {
        this.playbackContext = context;
    }

    /**
     * Playback shortcut: takes the lesson and period ids from the study entry and fixes isPlayBack
     * at 1.
     */
    @JavascriptInterface
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void setWebStyle(final Context context, final WebView webView, String xmlPath, AlreadyStudyListBean.DataBean.EntriesBean entriesBean, PlaybackFragment.JsBridge jsBridge) {
        setWebStyle(context, webView, xmlPath, entriesBean.getLessonId(), entriesBean.getPeriodId(), 1, jsBridge);
    }

    /** 白板页面：回放 isPlayBack=1，直播课堂 isPlayBack=0 */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void setWebStyle(final Context context, final WebView webView, String xmlPath, int lessonId, int periodId, int isPlayBack, PlaybackFragment.JsBridge jsBridge) {
        String url;
        // An empty configured path falls back to the bundled asset folder. Any path must end with
        // a slash because index.html is appended directly.
        String whiteUrl = TextUtils.isEmpty(SettingManager.getInstance().getWhiteBoardPath()) ? "/android_asset/classroom/" : SettingManager.getInstance().getWhiteBoardPath();
        // Prefix that shouldOverrideUrlLoading uses to decide which links may load.
        final String pageBase = "file://" + whiteUrl;
        // An empty xmlPath becomes a remote default built from lessonId; for lessonId 12 the path
        // ends in /12/unzip.
        xmlPath = TextUtils.isEmpty(xmlPath) ? "http://img.lessons.example/aliyun/" + lessonId + "/unzip" : xmlPath;
        // For periodId 5 and isPlayBack 1, the query begins periodId=5&token=<stored
        // token>&userId=<stored id>&isPlayBack=1. The values are concatenated without encoding.
        url = "file://" + whiteUrl + "index.html?periodId="
                + periodId + "&token=" + AppPreferences.getInstance().getToken()
                + "&userId=" + AppPreferences.getInstance().getUserId() + "&isPlayBack=" + isPlayBack
                + "&isStudent=1&xmlpath=" + xmlPath + "&p=4&" + "mode=" + ServerUrl.HTTP_SERVER.getEnvName() + "&language=zh-CN&accountType=2";

        // Removes these two named interfaces from the WebView before the bridge is added.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        // Reads the app's own package info only to get versionName for the user agent.
        final PackageManager pm = MyApplication.getInstance().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final String versionName = packageInfo.versionName;
        String startUA = webView.getSettings().getUserAgentString();
        // Appends a client marker, so for version 2.1 the agent ends with ;padclient-android 2.1.
        webView.getSettings().setUserAgentString(startUA + ";padclient-android " + versionName);
        // The page's JavaScript reaches jsBridge under the global name AndroidJS.
        webView.addJavascriptInterface(jsBridge, "AndroidJS");
        webView.clearFormData();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The lowercased URL is used both for the ad check and when deferring to the
                // default handling.
                url = url.toLowerCase();
                if (context == null){
                    return super.shouldInterceptRequest(view,url);
                }
                if (UrlUtil.containsAdBlockUrl(context,url)){
                    // A response with a null MIME type, encoding and body replaces a blocked
                    // resource, so it never reaches the network.
                    return new WebResourceResponse(null,null,null);
                }
                return super.shouldInterceptRequest(view,url);
            }



            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            /**
             * 连接处理。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                // Only URLs under pageBase without .. are loaded, in this same view; returning
                // true for every URL means any other link is ignored rather than opened.
                if (urls != null && urls.startsWith(pageBase) && !urls.contains("..")) {
                    webView.loadUrl(urls);
                }
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Loads last, after settings, bridge and clients are in place, so the first request
        // already goes through them.
        webView.loadUrl(url);
    }
}
