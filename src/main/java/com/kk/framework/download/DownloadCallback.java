package com.kk.framework.download;

public interface DownloadCallback {
    void onStart();//开始下载
    void onProgress(int progress);//下载进度
    void onFinish();//下载完成
    void onFailure(Throwable e);//下载失败

}
