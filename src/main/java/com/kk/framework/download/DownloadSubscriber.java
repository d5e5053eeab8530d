/*
 * Observer that receives a streamed response body and copies it to the task's save path, turning
 * bytes read into percentage progress for the callback. The whole copy runs inside onNext on the
 * thread that delivers the item, which is the io scheduler when DownloadManager subscribes it.
 * Request errors arrive through onError, and I/O errors during the copy are reported from
 * writeToFile. onComplete does nothing, so the only success signal is onFinish, sent after the
 * data is flushed.
 */
package com.kk.framework.download;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownloadSubscriber<T> extends DisposableObserver<T> {
    private DownloadCallback callback;
    private DownloadTask task;

    public DownloadSubscriber(DownloadTask task, DownloadCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    // 订阅开始时回调
    @Override
    public void onStart() {
        super.onStart();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }

    @Override
    public void onNext(T t) {
        // Items must be ResponseBody; DownloadManager subscribes this observer to an
        // Observable<ResponseBody>.
        writeToFile((ResponseBody) t);
    }

    public boolean writeToFile(ResponseBody body) {
        try {
            File file = new File(task.getSavePath());
            // An earlier file at the path is deleted first. The parent directory must already
            // exist, or FileOutputStream throws FileNotFoundException, which the inner catch
            // reports via onFailure.
            if (file.exists()) {
                file.delete();
            }
            InputStream ins = null;
            OutputStream ous = null;
            try {
                byte[] buf = new byte[1024 * 4];
                int len;
                // OkHttp reports -1 when the length is unknown, and then no progress is sent.
                // Worked example: for 10000 bytes, reads of 4096, 4096 and 1808 give
                // 100*4096/10000=40, 81 and 100. Multiplying before dividing keeps the small
                // percentages from truncating to 0.
                long length = body.contentLength();
                long current = 0;
                ins = body.byteStream();
                ous = new FileOutputStream(file);
                while ((len = ins.read(buf)) != -1) {
                    ous.write(buf, 0, len);
                    current += len;
                    if (callback != null && length > 0) {
                        callback.onProgress((int) (100 * current / length));
                    }
                }
                ous.flush();
                if (callback != null) {
                    callback.onFinish();
                }
                return true;
            } catch (IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            } finally {
                // An IOException from either close goes to the outer catch and is reported through
                // onFailure. It also replaces the pending return true, so the method returns
                // false.
                if (ins != null) {
                    ins.close();
                }
                if (ous != null) {
                    ous.close();
                }
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onFailure(e);
            }
        }
        return false;
    }
}
