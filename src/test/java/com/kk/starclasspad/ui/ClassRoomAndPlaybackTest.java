package com.kk.starclasspad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.util.GsonUtils;
import com.kk.framework.util.SettingManager;
import com.kk.starclasspad.R;
import com.kk.starclasspad.StubServerTestBase;
import com.kk.starclasspad.ui.classroom.ClassRoomActivity;
import com.kk.starclasspad.ui.playback.PlayBackActivity;
import com.kk.starclasspad.ui.playback.PlaybackFragment;
import com.kk.starclasspad.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

public class ClassRoomAndPlaybackTest extends StubServerTestBase {

    private static ActivityController<ClassRoomActivity> enter(int periodId) {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(ClassRoomActivity.class, new Intent(app, ClassRoomActivity.class)
                .putExtra("periodId", periodId).putExtra("lessonId", 101).putExtra("xmlpath", "/res/101")).setup();
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void classroomEntersJoinsShowsStudentsMutesAndWarnsOfLostNetwork() throws Exception {
        login(PHONE);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, Short.MAX_VALUE);
                return sizeInShorts;
            }
        });
        ActivityController<ClassRoomActivity> controller = enter(1001);
        ClassRoomActivity room = controller.get();
        View setting = room.findViewById(R.id.tv_streams_setting);
        await(() -> setting.getVisibility() == View.VISIBLE);
        assertEquals("你好，颜色", text(room.getWindow().getDecorView(), R.id.tv_lesson_name));
        assertTrue(text(room.getWindow().getDecorView(), R.id.tv_time).matches("2\\d:\\d\\d"));
        View loudestBar = room.findViewById(R.id.view_left_8);
        await(() -> !loudestBar.isEnabled());
        assertTrue(logged("onJoinChannelSuccess channel = vclass_501; uid = " + AppPreferences.getInstance().getUserId()));

        View panel = room.findViewById(R.id.layout_streams_control);
        setting.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Lily", text(panel, R.id.tv_student_name_1));
        assertEquals("Max", text(panel, R.id.tv_student_name_2));
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.layout_student_stream_3).getVisibility());
        ImageView audio = panel.findViewById(R.id.img_audio_2);
        audio.performClick();
        assertEquals(R.drawable.icon_audio_unenable, shadowOf(audio.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_video_enable,
                shadowOf(((ImageView) panel.findViewById(R.id.img_video_2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_audio_enable,
                shadowOf(((ImageView) panel.findViewById(R.id.img_audio_1)).getDrawable()).getCreatedFromResId());
        audio.performClick();
        assertEquals(R.drawable.icon_audio_enable, shadowOf(audio.getDrawable()).getCreatedFromResId());
        panel.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).getNetworkCallbacks().iterator().next().onLost(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络连接失败，请检查您的网络", shadowOf(dialog).getMessage().toString());
        controller.destroy(); // the closed room listens no more
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void unknownLessonIsToldAndLeft() throws Exception {
        login(PHONE);
        ClassRoomActivity[] room = new ClassRoomActivity[1];
        assertEquals("课程不存在", nextToast(() -> room[0] = enter(999).get()));
        assertTrue(room[0].isFinishing());
    }

    @Test
    public void playbackOpensTheLessonPageWithItsBridgeAndBlocksAds() throws Exception {
        login(PHONE);
        SettingManager.getInstance().setWhiteBoardPath("/wb/1.0.0/");
        AlreadyStudyListBean.DataBean.EntriesBean lesson = GsonUtils.fromJson("{\"periodId\":2001,\"lessonId\":201}",
                AlreadyStudyListBean.DataBean.EntriesBean.class);
        PlayBackActivity activity = Robolectric.buildActivity(PlayBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayBackActivity.class)
                        .putExtra("EntriesBean", lesson).putExtra("xmlpath", "/res/201")).setup().get();
        WebView web = activity.findViewById(R.id.web_playback);
        ShadowWebView shadow = shadowOf(web);
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        String url = shadow.getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///wb/1.0.0/index.html?periodId=2001&token=" + AppPreferences.getInstance().getToken()));
        assertTrue(url, url.contains("&isPlayBack=1&isStudent=1&xmlpath=/res/201&"));

        ((PlaybackFragment.JsBridge) shadow.getJavascriptInterface("AndroidJS"))
                .sendMessage("{\"cmd\":\"weblog\",\"payload\":{\"weblogs\":\"page shown\"}}");
        assertTrue(logged("weblog: page shown"));

        WebResourceResponse blocked = shadow.getWebViewClient().shouldInterceptRequest(web, "https://GoogleAds.example/ad.js");
        assertNotNull(blocked);
        assertNull(blocked.getData());
        assertNull(shadow.getWebViewClient().shouldInterceptRequest(web, "file:///wb/1.0.0/js/board.js"));
    }
}
