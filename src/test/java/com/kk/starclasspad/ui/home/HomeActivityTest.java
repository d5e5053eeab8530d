package com.kk.starclasspad.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kk.framework.http.HttpRequestConfig;
import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.util.SettingManager;
import com.kk.framework.view.superrecyclebiew.SuperRecycleView;
import com.kk.framework.view.superrecyclebiew.WrapperAdapter;
import com.kk.starclasspad.R;
import com.kk.starclasspad.StubServerTestBase;
import com.kk.starclasspad.build.SignInterceptor;
import com.kk.starclasspad.ui.classroom.ClassRoomActivity;
import com.kk.starclasspad.ui.commend.H5ViewActivity;
import com.kk.starclasspad.ui.login.LoginActivity;
import com.kk.starclasspad.ui.playback.PlayBackActivity;
import com.kk.starclasspad.ui.userinfo.FillChildrenInfoActivity;
import com.kk.starclasspad.ui.userinfo.FillChildrenInfoActivityTest;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.util.AppUtils;
import com.kk.starclasspad.util.ImageLoader;
import com.kk.starclasspad.widget.ClassListDialog;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

public class HomeActivityTest extends StubServerTestBase {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Test
    public void upcomingLessonsEnterableFromTenMinutesBeforeStartWithPicturesAndEmptyState() throws Exception {
        SuperRecycleView list = openHome(ReadyClassFragment.class, 3);
        View started = item(list, 0), later = item(list, 1);
        assertEquals("你好，颜色", textOf(started, R.id.tv_class_name_cn));
        assertEquals(text(R.string.enter_class), textOf(started, R.id.tv_enter));
        assertEquals(text(R.string.go_to_study_future), textOf(later, R.id.tv_enter));
        assertEquals(text(R.string.class_10_to_enter), nextToast(() -> later.findViewById(R.id.tv_enter).performClick()));
        assertNull(shadowOf(home).getNextStartedActivity());

        // the lesson's courseware pictures, one page each
        started.findViewById(R.id.preview).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        WorkFilePreviewActivity pictures = Robolectric.buildActivity(WorkFilePreviewActivity.class, preview).setup().get();
        assertEquals("Hello, Colours", ((TextView) pictures.findViewById(R.id.centerTxt)).getText().toString());
        ViewPager pager = pictures.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View page = pager.findViewById(R.id.image_course_ware);
        await(() -> ((android.widget.ImageView) page).getDrawable() != null);
        assertEquals(server.baseUrl() + "files/pictures/page_2.png",
                ((CoursewarePictureFragment) pictures.getSupportFragmentManager().getFragments().get(1))
                        .getArguments().getString("pictureUrl"));

        server.clearList("ready");
        controller.pause().resume();
        View empty = fragmentOf(ReadyClassFragment.class).getView().findViewById(R.id.layout_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void historyPagesShowsBadgesAndPlaybackAndRefreshesAfterPreview() throws Exception {
        SuperRecycleView list = openHome(AlreadyStudyFragment.class, 10);
        ViewGroup tabs = home.findViewById(R.id.layout_tabs); // the titles follow the pager
        assertEquals(1f, tabs.getChildAt(1).getScaleX(), 0.01);
        assertTrue(tabs.getChildAt(0).getScaleX() < 1f);
        View mvp = item(list, 0), plain = item(list, 1), noPreview = item(list, 2);
        assertEquals(View.VISIBLE, mvp.findViewById(R.id.img_cup_flag).getVisibility());
        assertEquals(text(R.string.already_finish), textOf(mvp, R.id.tv_knowledge_point_state));
        assertEquals("5", textOf(mvp, R.id.tv_knowledge_point_coin));
        assertEquals(View.VISIBLE, mvp.findViewById(R.id.layout_play_video).getVisibility());
        assertEquals(View.VISIBLE, mvp.findViewById(R.id.tv_work).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.img_cup_flag).getVisibility());
        assertEquals(text(R.string.no_finish), textOf(plain, R.id.tv_knowledge_point_state));
        assertEquals(View.GONE, plain.findViewById(R.id.tv_knowledge_point_coin).getVisibility());
        // the recording starts after the teacher did: no playback
        assertEquals(View.GONE, plain.findViewById(R.id.layout_play_video).getVisibility());
        assertEquals(View.GONE, noPreview.findViewById(R.id.layout_enter_preview).getVisibility());
        assertEquals(View.GONE, noPreview.findViewById(R.id.layout_play_video).getVisibility());

        loadMore(list);
        await(() -> count(list) == 12);
        loadMore(list);
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        await(() -> text(R.string.nomore_loading).equals(textOf(footer.itemView, R.id.msg)));

        // a finished preview reloads the first page
        item(list, 0).findViewById(R.id.layout_enter_preview).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(H5ViewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("web_url").contains("lessonId=101&periodId=901"));
        shadowOf(home).receiveResult(preview, Activity.RESULT_OK, null);
        await(() -> count(list) == 10);
    }

    @Test
    public void myCoursesListRemainingAndUsedLessonsAndMarksTheExpiredOne() throws Exception {
        openHome(ReadyClassFragment.class, 3);
        home.findViewById(R.id.tv_my_class).performClick();
        ClassListDialog dialog = (ClassListDialog) ShadowDialog.getLatestDialog();
        RecyclerView courses = dialog.findViewById(R.id.recycle_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, courses.getAdapter().getItemCount());
        View first = item(courses, 0), expired = item(courses, 2);
        assertEquals("36", textOf(first, R.id.tv_left_class));
        assertEquals("12", textOf(first, R.id.tv_already_class));
        assertTrue(textOf(first, R.id.tv_data).startsWith(text(R.string.effective_time)));
        assertEquals(View.GONE, first.findViewById(R.id.img_lost).getVisibility());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.img_lost).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.tv_data).getVisibility());
    }

    @Test
    public void newUserCompletesTheProfileThenEntersClassWithDownloadedMaterials() throws Exception {
        SuperRecycleView list = openHome(ReadyClassFragment.class, 3);
        bindDownloadService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        item(list, 0).findViewById(R.id.tv_enter).performClick();
        Intent fill = shadowOf(home).getNextStartedActivity();
        assertEquals(FillChildrenInfoActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals(false, fill.getBooleanExtra("need_skip", true));

        FillChildrenInfoActivity profile = Robolectric.buildActivity(FillChildrenInfoActivity.class, fill).setup().get();
        FillChildrenInfoActivityTest.fill(profile, "小明", 0, 2016, 4, 1);
        profile.findViewById(R.id.tv_save).performClick();
        await(profile::isFinishing);
        assertEquals("小明", AppPreferences.getInstance().getUserInfo().getStudentName());
        assertEquals("2016-05-01", AppPreferences.getInstance().getUserInfo().getBirthday());
        assertEquals(1, AppPreferences.getInstance().getUserInfo().getGender());
        controller.pause().resume();
        await(() -> "小明".equals(textOf(home.getWindow().getDecorView(), R.id.tv_name)));

        File blocker = new File(AppUtils.getResourcesDirPath(home) + "101"); // a file where the courseware unzips
        blocker.getParentFile().mkdirs();
        blocker.createNewFile();
        assertEquals("下载错误", downloadToast(() -> item(list, 0).findViewById(R.id.tv_enter).performClick()));
        assertTrue(blocker.delete());
        item(list, 0).findViewById(R.id.tv_enter).performClick();
        Intent classroom = awaitStarted();
        String resources = AppUtils.getResourcesDirPath(home);
        assertEquals(ClassRoomActivity.class.getName(), classroom.getComponent().getClassName());
        assertEquals(1001, classroom.getIntExtra("periodId", 0));
        assertEquals(101, classroom.getIntExtra("lessonId", 0));
        assertEquals(resources + "101", classroom.getStringExtra("xmlpath"));
        assertTrue(new File(resources + "101/lesson.xml").isFile());
        assertEquals(resources + "1.0.1/", SettingManager.getInstance().getWhiteBoardPath());
        assertTrue(new File(resources + "1.0.1/index.html").isFile());

        // the room shows the downloaded white-board with the lesson's courseware, live
        ClassRoomActivity room = Robolectric.buildActivity(ClassRoomActivity.class, classroom).setup().get();
        String page = shadowOf((WebView) room.findViewById(R.id.web_classroom)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("file://" + resources + "1.0.1/index.html?periodId=1001&"));
        assertTrue(page, page.contains("&isPlayBack=0&isStudent=1&xmlpath=" + resources + "101&"));
    }

    @Test
    public void aRefusedTokenOnResumeOpensOneLoginScreenAndClosesHome() throws Exception {
        for (boolean expired : new boolean[]{false, true}) {
            openHome(ReadyClassFragment.class, 3);
            drainStarted();
            if (expired) {
                server.expireSessions(); // 10013
            } else {
                AppPreferences.getInstance().setToken("not-a-token"); // 10012
            }
            controller.pause().resume();
            await(home::isFinishing);
            for (int i = 0; i < 50; i++) { // the other answers in flight
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(Arrays.asList(LoginActivity.class.getName()), drainStarted());
            assertTrue(AppPreferences.getInstance().getToken().isEmpty());
        }
    }

    @Test
    public void playbackDownloadsTheMaterialsAndOpensThePlayer() throws Exception {
        SuperRecycleView list = openHome(AlreadyStudyFragment.class, 10);
        bindDownloadService();
        server.setWhiteboardVersion("../../outside");
        assertEquals("下载错误", nextToast(() -> item(list, 0).findViewById(R.id.layout_play_video).performClick()));
        assertNull(shadowOf(home).getNextStartedActivity());
        server.setWhiteboardVersion("1.0.1");
        item(list, 0).findViewById(R.id.layout_play_video).performClick();
        Intent playback = awaitStarted();
        String resources = AppUtils.getResourcesDirPath(home);
        assertEquals(PlayBackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(901, ((AlreadyStudyListBean.DataBean.EntriesBean) playback.getSerializableExtra("EntriesBean")).getPeriodId());
        assertEquals(resources + "101", playback.getStringExtra("xmlpath"));
        assertTrue(new File(resources + "101/page_1.png").isFile());
        assertTrue(new File(SettingManager.getInstance().getWhiteBoardPath(), "index.html").isFile());
    }

    @Test
    public void failedRequestsKeepTheHistoryAndCloseTheLoadingDialog() throws Exception {
        SuperRecycleView list = openHome(AlreadyStudyFragment.class, 10);
        bindDownloadService();
        String dead = "http://127.0.0.1:1/";
        HttpRequestConfig.getInstance().init(dead, new SignInterceptor());
        assertEquals(text(R.string.connect_exception), nextToast(() -> loadMore(list)));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("下载错误", nextToast(() -> item(list, 0).findViewById(R.id.layout_play_video).performClick()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        HttpRequestConfig.getInstance().init(server.baseUrl(), new SignInterceptor());
        loadMore(list); // the failed page again
        await(() -> count(list) == 12);
        ImageLoader.baseUrl = dead; // the white-board download fails
        assertEquals("下载错误", downloadToast(() -> item(list, 0).findViewById(R.id.layout_play_video).performClick()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @After
    public void unbindDownloadService() {
        FileDownloader.getImpl().unBindService(); // the next test's application binds anew
    }

    /**
     * FileDownloader binds its service: Robolectric connects it to the service's own binder. Both sides share one
     * process here, and the service takes over the snapshot flow the app side reads: it is handed back to the app side.
     */
    private static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(intent));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Logs in, opens home on the tab of the given list and waits for its first page. */
    private SuperRecycleView openHome(Class<? extends Fragment> tab, int items) throws Exception {
        login(PHONE);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(tab == ReadyClassFragment.class ? 0 : 1);
        SuperRecycleView list = fragmentOf(tab).getView().findViewById(R.id.recycle_view);
        await(() -> count(list) == items);
        return list;
    }

    private Fragment fragmentOf(Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError(type + " not shown");
    }

    /** The next activity started, once the downloads (real threads, main-looper callbacks, a 500 ms delay) are done. */
    private Intent awaitStarted() throws Exception {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        return shadowOf(home).getNextStartedActivity();
    }

    /** The text of the next toast after the action, the clock running on as in awaitStarted. */
    private static String downloadToast(Runnable action) throws Exception {
        int shown = ShadowToast.shownToastCount();
        action.run();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.shownToastCount() > shown;
        });
        return ShadowToast.getTextOfLatestToast();
    }

    private static int count(SuperRecycleView list) {
        WrapperAdapter adapter = (WrapperAdapter) list.getAdapter();
        return adapter.getItemCount() - adapter.getHeaderCount() - adapter.getFooterCount();
    }

    private static View item(RecyclerView list, int index) {
        int position = index + (list instanceof SuperRecycleView ? ((WrapperAdapter) list.getAdapter()).getHeaderCount() : 0);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void loadMore(SuperRecycleView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static String textOf(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
