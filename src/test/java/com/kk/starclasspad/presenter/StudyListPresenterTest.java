package com.kk.starclasspad.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.model.NewVersionBean;
import com.kk.framework.model.ReadyStudyListBean;
import com.kk.starclasspad.StubServerTestBase;

import org.junit.Test;

public class StudyListPresenterTest extends StubServerTestBase {

    @Test
    public void lessonListsArriveAndHistoryIsPaged() throws Exception {
        login(PHONE);
        Lists view = new Lists();
        StudyListPresenter presenter = new StudyListPresenter(view);
        presenter.loadReadyStudyList();
        await(() -> view.ready != null);
        ReadyStudyListBean.DataBean.EntriesBean lesson = view.ready.getData().getEntries().get(0);
        assertEquals(3, view.ready.getData().getEntries().size());
        assertTrue(lesson.getPeriodStartTime() > 0);
        assertFalse(lesson.getDocCoursewareList().isEmpty());

        presenter.loadAlreadyStudyList(1);
        await(() -> view.already != null);
        AlreadyStudyListBean firstPage = view.already;
        assertEquals(10, firstPage.getData().getEntries().size());
        view.already = null;
        presenter.loadAlreadyStudyList(2);
        await(() -> view.already != null);
        assertEquals(2, view.already.getData().getEntries().size());
        assertNotEquals(firstPage.getData().getEntries().get(0).getPeriodId(),
                view.already.getData().getEntries().get(0).getPeriodId());
    }

    @Test
    public void whiteBoardVersionIsChecked() throws Exception {
        Lists view = new Lists();
        ReadyStudyListBean.DataBean.EntriesBean lesson = new ReadyStudyListBean.DataBean.EntriesBean();
        new StudyListPresenter(view).checkVersion("files/courseware/101.zip", lesson);
        await(() -> view.version != null);
        assertEquals("files/courseware/101.zip", view.versionKey);
        assertSame(lesson, view.versionLesson);
        assertFalse(view.version.getData().getFileVersion().isEmpty());
        assertFalse(view.version.getData().getTargetFilePath().isEmpty());
    }

    static class Lists implements StudyListView {
        ReadyStudyListBean ready;
        AlreadyStudyListBean already;
        NewVersionBean version;
        String versionKey;
        ReadyStudyListBean.DataBean.EntriesBean versionLesson;

        @Override
        public void onReadyListLoaded(ReadyStudyListBean readyStudyListBean) {
            ready = readyStudyListBean;
        }

        @Override
        public void onReadyListFailed() {
        }

        @Override
        public void onAlreadyListLoaded(AlreadyStudyListBean alreadyStudyListBean) {
            already = alreadyStudyListBean;
        }

        @Override
        public void onAlreadyListFailed() {
        }

        @Override
        public void onVersionChecked(NewVersionBean newVersion, String key, ReadyStudyListBean.DataBean.EntriesBean entriesBean) {
            version = newVersion;
            versionKey = key;
            versionLesson = entriesBean;
        }

        @Override
        public void onVersionCheckFailed(String key, ReadyStudyListBean.DataBean.EntriesBean entriesBean) {
        }
    }
}
