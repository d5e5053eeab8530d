package com.kk.starclasspad.util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 把FileDownloader 的回调换成百分比进度、完成和出错
 */
public class DownloadHelper extends FileDownloadListener {
    private DownloadListener listener;

    public interface DownloadListener {
        void onComplete();

        void onProgress(int progress);

        void onError();
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (totalBytes > 0) {
            listener.onProgress((int) (soFarBytes * 100L / totalBytes));
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        listener.onComplete();
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        listener.onError();
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
