package com.kk.framework.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kk.starclasspad.StubServerTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class DownloadManagerTest extends StubServerTestBase {
    private final TestScheduler io = new TestScheduler();
    private File target;

    static class Recorder implements DownloadCallback {
        boolean started, finished;
        final List<Integer> progress = new ArrayList<>();

        @Override public void onStart() { started = true; }
        @Override public void onProgress(int p) { progress.add(p); }
        @Override public void onFinish() { finished = true; }
        @Override public void onFailure(Throwable e) { throw new AssertionError(e); }
    }

    @Before
    public void holdIoWork() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        target = File.createTempFile("whiteboard", ".zip");
        target.delete();
    }

    @After
    public void releaseIoWork() {
        DownloadManager.getInstance().cancelAll();
        RxJavaPlugins.reset();
    }

    @Test
    public void downloadsTheFileWithProgressUpToTheEnd() {
        String url = server.baseUrl() + "files/whiteboard.zip";
        Recorder callback = new Recorder(), again = new Recorder();
        DownloadManager.getInstance().download(url, target.getPath(), callback);
        io.triggerActions();

        assertTrue(callback.started && callback.finished);
        assertTrue(target.length() > 0);
        assertEquals(100, (int) callback.progress.get(callback.progress.size() - 1));
        DownloadManager.getInstance().download(url, target.getPath(), again);
        assertTrue(again.started);
    }

    @Test
    public void aRunningUrlIsNotTakenTwiceAndCancelStopsIt() {
        String url = server.baseUrl() + "files/whiteboard.zip";
        Recorder first = new Recorder(), second = new Recorder(), third = new Recorder();
        DownloadManager.getInstance().download(url, target.getPath(), first);
        DownloadManager.getInstance().download(url, target.getPath(), second);
        assertFalse(second.started);

        DownloadManager.getInstance().cancel(url);
        io.triggerActions();
        assertFalse(first.finished || target.exists());

        DownloadManager.getInstance().download(url, target.getPath(), third);
        assertTrue(third.started);
        DownloadManager.getInstance().cancelAll();
        io.triggerActions();
        assertFalse(third.finished || target.exists());
    }
}
