package com.kk.starclasspad.ui.commend;

import android.os.Bundle;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.kk.framework.config.AppPaths;
import com.kk.framework.util.UrlUtil;
import com.kk.starclasspad.R;
import com.kk.starclasspad.widget.TitleBar;

/** 网页：标题为 web_name，加载 web_url；离开时返回 RESULT_OK（预习后刷新课程列表） */
public class H5ViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_view);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getIntent().getStringExtra(AppPaths.WEB_NAME));
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (UrlUtil.containsAdBlockUrl(H5ViewActivity.this, url.toLowerCase())) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(AppPaths.WEB_URL));
        setResult(RESULT_OK);
    }
}
