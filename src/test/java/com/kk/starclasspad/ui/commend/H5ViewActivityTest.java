package com.kk.starclasspad.ui.commend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.kk.starclasspad.R;
import com.kk.starclasspad.StubServerTestBase;
import com.kk.starclasspad.build.ServerUrl;
import com.kk.starclasspad.widget.SettingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;

public class H5ViewActivityTest extends StubServerTestBase {

    @Test
    public void settingsOpenTheirPagesInTheWebScreenWhichBlocksAdsAndReportsOk() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingDialog settings = new SettingDialog(host);
        settings.show();
        assertEquals("版本号1.2.1", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.layout_user_rule).performClick();
        String terms = shadowOf(host).getNextStartedActivity().getStringExtra("web_url");
        assertEquals(ServerUrl.URL_SERVICE_TERM.getUrl(), terms);
        assertTrue(terms.startsWith(server.baseUrl()));
        settings.findViewById(R.id.layout_account_destory).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("web_url")
                .startsWith(ServerUrl.URL_ACCOUNT_DESTORY.getUrl() + "?token="));
        settings.findViewById(R.id.layout_conceal_rule).performClick();
        Intent privacy = shadowOf(host).getNextStartedActivity();
        assertEquals(H5ViewActivity.class.getName(), privacy.getComponent().getClassName());

        H5ViewActivity page = Robolectric.buildActivity(H5ViewActivity.class, privacy).setup().get();
        assertEquals(text(R.string.conceal_rules), ((TextView) page.findViewById(R.id.centerTxt)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/concealRule.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertNull(client.shouldInterceptRequest(web, "file:///android_asset/concealRule.html"));
        assertNull(client.shouldInterceptRequest(web, "https://Pos.Baidu.com/s?id=1").getData());
        page.findViewById(R.id.img_left).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void theServerPagesTheAppOpensAnswerAsWebPages() throws Exception {
        for (ServerUrl page : new ServerUrl[]{ServerUrl.URL_SERVICE_TERM, ServerUrl.URL_ACCOUNT_DESTORY,
                ServerUrl.URL_PRE_VIEW, ServerUrl.URL_GO_TALKEE}) {
            HttpURLConnection get = (HttpURLConnection) new URL(page.getUrl()).openConnection();
            assertEquals(page.name(), 200, get.getResponseCode());
            assertTrue(page.name(), get.getContentType().startsWith("text/html"));
        }
    }
}
