/*
 * Singleton that starts at most one streamed download per URL, tracked in two concurrent maps
 * keyed by URL. download builds the request on the io scheduler, registers the task and its
 * DownloadSubscriber, then subscribes. The subscriber writes the body to the task's path and
 * reports to the callback. doFinally removes both entries when the stream completes, fails or is
 * disposed, so the same URL can be downloaded again. cancel and cancelAll dispose the subscribers
 * and drop the entries immediately.
 */
package com.kk.framework.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.kk.framework.net.ApiClient;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    private volatile static DownloadManager instance;

    /**
     * 定义两个ConcurrentHashMap存放任务与订阅者
     */
    private ConcurrentHashMap<String, DownloadTask> tasks;
    private ConcurrentHashMap<String, DownloadSubscriber> subscribers;

    public DownloadManager() {
        tasks = new ConcurrentHashMap<>();
        subscribers = new ConcurrentHashMap<>();
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public void download(String url, String path, DownloadCallback callback) {
        // A second request for a URL that is still in flight returns here, and its callback
        // receives no calls at all.
        if (tasks.get(url) != null) {
            //已在下载不再接收
           return;
        }
        DownloadTask downloadTask = new DownloadTask(url, path);
        Observable<ResponseBody> observable = ApiClient.getInstance()
                .create(DownloadApi.class)
                .fetchFile(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doFinally(() -> {
                    //结束、失败或取消后可再次下载
                    subscribers.remove(url);
                    // The two-argument remove deletes the entry only if it still maps to this
                    // exact task, so an older download finishing late leaves alone a newer task
                    // registered for the same URL after a cancel.
                    tasks.remove(url, downloadTask);
                });
        DownloadSubscriber subscriber = new DownloadSubscriber(downloadTask, callback);
        // Entries are stored before subscribe because the stream can end and run doFinally right
        // away; storing them afterwards would leave stale entries that block the URL for good.
        tasks.put(url, downloadTask);
        subscribers.put(url, subscriber);
        observable.subscribe(subscriber);
    }

    /**
     * 停止下载
     *
     * @param url 下载地址
     */
    public void cancel(String url) {
        // Disposing also fires doFinally, which removes the same keys; removing them here as well
        // frees the URL at once.
        if (subscribers.get(url) != null) {
            subscribers.get(url).dispose();
            subscribers.remove(url);
        }
        if (tasks.get(url) != null) {
            tasks.remove(url);
        }
    }

    /**
     * 停止全部下载
     */
    public void cancelAll() {
        if (tasks != null) {
            tasks.clear();
        }
        if (subscribers != null) {
            for (String url : subscribers.keySet()) {
                subscribers.get(url).dispose();
            }
            subscribers.clear();
        }
    }
}
