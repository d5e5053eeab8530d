/*
 * Uploads the app's crash log from the external files directory to a log server and reports the
 * outcome through a listener callback. The log is read in chunks of up to 5 MB; each chunk is
 * zipped into a temporary file, Base64-encoded and POSTed with a sequence number and a task id
 * made from the MD5 of a seconds timestamp, the application id and the uid. Chunks that fail on
 * the first attempt are gathered in two parallel lists and get exactly one retry pass. When
 * nothing is left pending the log file is truncated and the task id is returned; a single shared
 * instance and its isUploading flag turn away an upload that starts while another is running.
 */
package com.xs.utils;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import com.xs.BaseSingEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UploadLogUtil {

    private final String TAG = "UploadLogUtil";

    /**
     * These six codes are the first argument passed to uploadLogCallback; on success the second
     * argument is the task id, otherwise it is a message.
     */
    private final int UPLOAD_SUCCESS = 0;
    private final int IS_UPLOADING = 1;
    private final int NO_FILE = 2;
    private final int FILE_NO_DATA = 3;
    private final int UPLOAD_FAILED = 4;
    private final int NO_NETWORK = 5;

    /**
     * Set once chunk reading begins and cleared in the finally block of uploadLog, so every exit
     * after that point resets it.
     */
    private boolean isUploading = false;
    static String LOG_SERVER = "http://log-server.example:8080";

    private static UploadLogUtil instance;

    private UploadLogUtil() {
    }

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls still
     * share one object.
     */
    public static UploadLogUtil getInstance() {
        synchronized (UploadLogUtil.class) {
            // 判断UploadLogUtil有无实例化，没有则创建实例
            if (instance == null) {
                instance = new UploadLogUtil();
            }
        }
        return instance;
    }

    /**
     * 上传日志接口
     */
    public void uploadLog(final Context context, String applicationId, String uid, BaseSingEngine.UploadLogListener callback) {

        // The checks run in this order: network, file existence, file length, then upload in
        // progress, and the first one that fails decides the reported code.
        if (!NetWorkUtil.getInstance().isConnected(context)) {
            callback.uploadLogCallback(NO_NETWORK, "Please check the network status");
            Log.e(TAG, "no network");
            return;
        }

        File file = new File(context.getExternalFilesDir(null) + "/crash.txt");
        if (!file.exists()) {
            callback.uploadLogCallback(NO_FILE, "The file is not exists");
            Log.e(TAG, "The file is not exists");
            return;
        }
        if (file.length() <= 0) {
            callback.uploadLogCallback(FILE_NO_DATA, "The file'length is zero");
            Log.e(TAG, "The file'length is zero");
            return;
        }
        if (isUploading) {
            callback.uploadLogCallback(IS_UPLOADING, "The file is being uploaded");
            Log.e(TAG, "The file is being uploaded");
            return;
        }

        // Parallel lists: entry i of dataList is the Base64 chunk whose sequence number is entry i
        // of seqList.
        final List<String> dataList = new ArrayList<String>();
        final List<Integer> seqList = new ArrayList<Integer>();

        int index = 1;
        // Seconds since the epoch as text, for example 12345678 ms gives "12345"; the same value
        // is sent as t with every chunk and is also part of the task id.
        String flag = String.valueOf(new Date().getTime() / 1000);
        String taskId = MD5Utils.getStrMD5(flag + applicationId + uid);
        FileInputStream fis = null;
        File filZip = new File(context.getExternalFilesDir(null) + "/SDK_temp_file.zip");
        try {
            fis = new FileInputStream(file);
            byte[] bt = new byte[5 * 1024 * 1024];
            int read = -1;
            isUploading = true;
            // Each read fills up to 5 MB and becomes one request, so a 12 MB log gives chunks of
            // 5, 5 and 2 MB with seq 1, 2 and 3.
            while ((read = fis.read(bt)) != -1) {
                //压缩log的内容
                FileOutputStream fos = new FileOutputStream(filZip, false);
                ZipOutputStream out = new ZipOutputStream(fos);
                out.putNextEntry(new ZipEntry(file.getName()));
                Log.e(TAG, "index: " + index);
                Log.e(TAG, "compress file start");
                out.write(bt, 0, read);
                Log.e(TAG, "compress file end");
                out.flush();
                // The zip stream must be closed before getBase64Str reads the file, otherwise the
                // zip entry and its trailer are not fully written.
                out.close();
                fos.flush();
                fos.close();
                String zipContent = getBase64Str(filZip);
                uploadLog(zipContent, applicationId, uid, flag, index, taskId, true, dataList, seqList);
                index++;
            }
            int listSize = dataList.size();
            int seqSize = seqList.size();
            // Both lists empty means every chunk succeeded on the first try, so no retry pass is
            // needed.
            if (listSize == 0 && seqSize == 0) {
                clearTxt(file);
                callback.uploadLogCallback(UPLOAD_SUCCESS, taskId);
                return;
            }
            if (listSize != seqSize) {
                callback.uploadLogCallback(UPLOAD_FAILED, "Log upload fail");
                return;
            }
            // 重传
            List<String> dataTemp = new ArrayList<String>();
            List<Integer> seqTemp = new ArrayList<Integer>();
            dataTemp.addAll(dataList);
            seqTemp.addAll(seqList);
            for (int i = 0; i < dataTemp.size(); i++) {
                uploadLog(dataTemp.get(i), applicationId, uid, flag, seqTemp.get(i), taskId, false, dataList, seqList);
            }
            // Any chunk still listed after the single retry pass makes the whole upload report
            // failure, and the log is then kept untruncated.
            if (dataList.size() == 0 || seqList.size() == 0) {
                clearTxt(file);
                callback.uploadLogCallback(UPLOAD_SUCCESS, taskId);
            } else {
                callback.uploadLogCallback(UPLOAD_FAILED, "Log upload fail");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.uploadLogCallback(UPLOAD_FAILED, "Log upload fail");
        } catch (IOException e) {
            e.printStackTrace();
            callback.uploadLogCallback(UPLOAD_FAILED, "Log upload fail");
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                // The temporary zip is deleted on every path, including the success and failure
                // returns inside the try.
                filZip.delete();
                isUploading = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts one chunk; on a first attempt, failure records the chunk in the lists, while on a
     * retry, success removes it and failure leaves it listed.
     */
    private void uploadLog(String content, String applicationId, String uid, String flag, int seq, String taskId, boolean firstAttempt, List<String> dataList, List<Integer> seqList) {

        Log.e(TAG, "upload log start");
        try {
            // applicationId, uid, the timestamp flag and the task id fill the four placeholders in
            // order; seq is concatenated directly.
            String strUrl = String.format(LOG_SERVER + "/bus?eid=49&est=49&applicationId=%1s&uid=%2s&t=%3s&device_type=android&seq=" + seq + "&task_id=%4s",
                    applicationId, uid, flag, taskId);

            URL url = new URL(strUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Two seconds to connect and five to read, so an unresponsive server fails the chunk
            // quickly and sends it to the retry list.
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("ser-Agent", "Fiddler");
            // Allows network calls on the calling thread under StrictMode, since the request runs
            // on whichever thread called uploadLog.
            StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(threadPolicy);
            PrintWriter printWriter = new PrintWriter(conn.getOutputStream());
            printWriter.print(content);
            printWriter.flush();
            printWriter.close();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                // Success needs HTTP 200 and a final URL equal to the requested one, so a redirect
                // to a different address counts as failure.
                if (url.toString().equals(conn.getURL().toString())) {
                    Log.e(TAG, "upload success");

                    if (!firstAttempt) {
                        // Removes by value, so the first equal content string and the first equal
                        // Integer seq are dropped from their lists.
                        dataList.remove(content);
                        seqList.remove((Integer) seq);
                    }
                } else {
                    if (!firstAttempt) {
                        Log.e(TAG, "upload retransmission failure");
                    } else {
                        Log.e(TAG, "upload failed");
                        dataList.add(content);
                        seqList.add(seq);
                    }
                }
            } else {
                if (!firstAttempt) {
                    Log.e(TAG, "upload retransmission failure");
                } else {
                    Log.e(TAG, "upload failed");
                    dataList.add(content);
                    seqList.add(seq);
                }
            }
            conn.disconnect();
        } catch (Exception e) {
            Log.e(TAG, "happen  exception ");
            e.printStackTrace();
            if (!firstAttempt) {
                Log.e(TAG, "upload retransmission failure by exception");
            } else {
                Log.e(TAG, "upload failed by exception");
                dataList.add(content);
                seqList.add(seq);
            }
        }
    }

    private String getBase64Str(File file) {
        Log.e(TAG, "get base64 for zip");
        String base64 = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            // Reads the whole zip into one array sized from the file length and encodes it with
            // NO_WRAP, so the Base64 text has no line breaks.
            byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer);
            fis.close();
            base64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;
    }

    /**
     * Truncates the log to zero bytes instead of deleting it, so the file stays in place; a null
     * or missing file is left alone.
     */
    private void clearTxt(File file) {
        if (file != null) {
            if (file.exists()) {
                try {
                    RandomAccessFile ras = new RandomAccessFile(file, "rw");
                    FileChannel channel = ras.getChannel();
                    channel.truncate(0);
                    ras.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
