/*
 * Mutable record of one download's URL and save path. DownloadSubscriber reads the save path to
 * write the file, and DownloadManager removes a task from its map only when it is this exact
 * instance.
 */
package com.kk.framework.download;

public class DownloadTask {
    private String url;
    private String savePath;
    private int progress;

    public DownloadTask(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
