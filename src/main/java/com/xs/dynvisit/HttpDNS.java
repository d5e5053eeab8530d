/*
 * Resolves an entry host to an IP address through an HTTP DNS query and confirms that the host
 * answers a health check before giving the IP to the listener. getCurrentEvaluatingUrls asks the
 * built-in hosts for an entry config, one host after another. It posts the result to a main-thread
 * handler, and getNewUrls then replaces the host list and calls updateWssUrl. updateWssUrl
 * resolves the current host on the single worker thread and posts the first IP back to the
 * handler. getIp then checks the host and, on failure, moves to the next one until its retry count
 * reaches the list size. mWssList, mCurrentIndex, mCheckUrl and mOkReqeustIndex are shared between
 * the worker thread and the main thread.
 */
package com.xs.dynvisit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.core.EntryConfigCache;
import com.core.HttpDnsListener;
import com.core.ResponseCallback;
import com.core.entity.BasicUrlsEntity;
import com.core.entity.GingerEndpointsEntity;
import com.xs.utils.JsonUtils;
import com.xs.utils.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDNS {

    private static final String TAG = "HttpDns";

    private static final boolean IS_DEBUG = false;

    /**
     * Hosts used both as the first health-check list and as sources of the entry config, tried in
     * this order. The last two entries are literal IPv4 addresses, which the DNS query still sends
     * as the host parameter.
     */
    public static final String[] NATIVE_URLS_RELEASE = new String[]{
            "api.service.example",
            "gate-01.service.example",
            "gate-02.service.example",
            "gate-03.service.example",
            "203.0.113.10",
            "203.0.113.11",
    };

    private static final String[] NATIVE_URLS_DEBUG = new String[]{
            "api.service.example",
            "gate-01.service.example",
            "gate-02.service.example",
            "gate-03.service.example",
            "203.0.113.10",
            "203.0.113.11",
            "trial.service.example",
    };

    private Context mContext;
    private String mAccountId;
    private String mAppKey;

    /**
     * Every network request runs on this one thread in the order it was submitted. A retry
     * submitted from a callback therefore waits behind any request already queued and never runs
     * alongside another.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    /**
     * Both fields are non-final, so the DNS server and the scheme can be changed. Every URL this
     * class builds starts with SCHEME, so basicReqeust takes the HTTPS path for all of them.
     */
    static String SERVER_IP = "203.107.1.1";
    static String SCHEME = "https://";

    private ArrayList<String> mWssList = new ArrayList<>();
    /**
     * mCurrentIndex is the next host to resolve and wraps to 0. mOkReqeustIndex counts failed
     * health checks in a row. mCheckUrl keeps the URL just resolved, and getIp reads it later on
     * the main thread.
     */
    private int mCurrentIndex;
    private int mOkReqeustIndex;
    private String mCheckUrl;

    private HttpDnsListener mHttpDnsListener;

    private static final int HANDLE_GET_IP = 10000;
    private static final int HANDLE_GET_NEW_URLS = 10001;

    /**
     * Bound to the main looper, so getIp and getNewUrls run on the UI thread while the requests
     * they start go back to the executor.
     */
    private Handler mHandler;

    public HttpDNS(Context context, String appKey, String accountId) {
        mContext = context;
        mAccountId = accountId;
        mAppKey = appKey;
        mCurrentIndex = 0;
        // The list is filled first, so updateWssUrl works before any entry config arrives. The
        // handler is created last, and nothing sends a message during construction.
        initDefaultUrls();
        initHttpDns(context, accountId);
        initHandler();
    }

    public void setHttpDnsListener(HttpDnsListener httpDnsListener) {
        mHttpDnsListener = httpDnsListener;
    }

    public synchronized void updateWssUrl() {
        if (mWssList == null || mWssList.size() <= 0) {
            return;
        }
        // mCheckUrl is set before the index moves, so getIp later checks the same host whose IP
        // was requested. For example, with six hosts and an index of 5, host 5 is resolved and the
        // index goes to 6, then wraps to 0.
        mCheckUrl = getCurrentUrl();
        httpDnsReqeust(mCheckUrl);
        mCurrentIndex++;
        if (mCurrentIndex >= mWssList.size()) {
            mCurrentIndex = 0;
        }
    }

    //获取备用接入点
    public void getCurrentEvaluatingUrls() {
        // isHaveNewEvaluatingUrls returns false, so each call fetches from the network. The cached
        // branch would replay the saved config through the same handler path.
        if (isHaveNewEvaluatingUrls()) {
            String currentUrls = EntryConfigCache.from(mContext).getConfig();
            sendHandleMessage(HANDLE_GET_NEW_URLS, currentUrls);
        } else {
            getNewEvaluatingUrls();
        }
    }

    private void initDefaultUrls() {
        String[] urls = NATIVE_URLS_RELEASE;
        Collections.addAll(mWssList, urls);
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLE_GET_IP:
                        getIp((String) msg.obj);
                        break;
                    case HANDLE_GET_NEW_URLS:
                        getNewUrls((String) msg.obj);
                        break;
                }
            }
        };
    }

    private void getIp(final String ip) {
        basicReqeust(mCheckUrl, new ResponseCallback() {
            @Override
            public void responseSuccess(String json) {
                LogUtil.w(TAG, "OkReqeust responseSuccess");
                // The check passes only when the body is exactly "OK" and the IP is not empty; any
                // other answer is handled like a failed request.
                if ("OK".equals(json) && !TextUtils.isEmpty(ip)) {
                    mOkReqeustIndex = 0;
                    if (mHttpDnsListener != null) {
                        mHttpDnsListener.httpDNSDataSuccess(ip);
                    }
                } else {
                    responseFail();
                }
            }

            @Override
            public void responseFail() {
                LogUtil.w(TAG, "OkReqeust responseFail");
                // Trace with six hosts: failed checks on hosts 0 to 5 raise the counter to 6 while
                // the index wraps back to host 0. When that seventh check also fails, the counter
                // equals the list size, so it resets and the listener gets one failure.
                if (mOkReqeustIndex >= mWssList.size()) {
                    mOkReqeustIndex = 0;
                    httpDNSDataFail();
                } else {
                    mOkReqeustIndex++;
                    updateWssUrl();
                }
            }
        });
    }

    /**
     * This method shares a lock with updateWssUrl, so the list swap and the index reset happen
     * together. Setting the index to 0 keeps it inside the new list, which replaces the defaults
     * completely.
     */
    private synchronized void getNewUrls(String json) {
        if (!TextUtils.isEmpty(json)) {
            LogUtil.w(TAG, "HANDLE_GET_NEW_URLS: " + json);
            BasicUrlsEntity urlsEntity = JsonUtils.parseBasicJson(json);
            if (urlsEntity == null) {
                httpDNSDataFail();
                return;
            }
            GingerEndpointsEntity endpoints = urlsEntity.getGingerEndpoints();
            if (endpoints == null) {
                httpDNSDataFail();
                return;
            }
            ArrayList<String> urlList = endpoints.getUrls();
            if (urlList != null && urlList.size() > 0) {
                mCurrentIndex = 0;
                mWssList = urlList;
                updateWssUrl();
            } else {
                httpDNSDataFail();
            }
        } else {
            // An empty string also arrives when every entry-config host has failed.
            httpDNSDataFail();
        }
    }

    private String getCurrentUrl() {
        if (mWssList != null && mWssList.size() > 0) {
            // An index outside the list gives "", which basicReqeust turns into a listener failure
            // without calling the callback.
            if (mCurrentIndex >= mWssList.size()) {
                return "";
            }
            return SCHEME + mWssList.get(mCurrentIndex) + "/healthy_check";
        }
        return "";
    }

    private void sendHandleMessage(int what, String json) {
        if (mHandler != null) {
            // obtainMessage reuses a pooled Message. If the handler is null, the message is
            // dropped.
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            msg.obj = json;
            mHandler.sendMessage(msg);
        }
    }

    //备用接入点
    private void getNewEvaluatingUrls() {
        recursionGetEvaluatingUrls(0, NATIVE_URLS_RELEASE, new ResponseCallback() {
            @Override
            public void responseSuccess(String json) {
                // The body is cached exactly as received, before getNewUrls parses it.
                EntryConfigCache.from(mContext).saveConfig(json);
                sendHandleMessage(HANDLE_GET_NEW_URLS, json);
            }

            @Override
            public void responseFail() {
                sendHandleMessage(HANDLE_GET_NEW_URLS, "");
            }
        });
    }

    // Asks each host in turn for the entry config until one answers
    private void recursionGetEvaluatingUrls(final int i, final String[] urls, final ResponseCallback callback) {
        Log.w(TAG, "recursion i:" + i + " urls: " + Arrays.toString(urls));
        final String[] url = {""};
        // A one-element array lets the anonymous callback change the index.
        final int[] index = {i};
        if (index[0] >= urls.length) {
            if (callback != null) {
                callback.responseFail();
            }
            return;
        }
        try {
            // Each failure submits a new attempt from inside the finished task, so this recursion
            // does not deepen the stack. Once i reaches urls.length, the caller gets responseFail.
            // The catch only covers exceptions thrown while submitting.
            basicReqeust(SCHEME + urls[index[0]] + "/entry_param_config?application_id="
                    + mAppKey + "&client_type=app", new ResponseCallback() {
                @Override
                public void responseSuccess(String json) {
                    url[0] = json;
                    if (callback != null) {
                        callback.responseSuccess(json);
                    }
                }

                @Override
                public void responseFail() {
                    index[0] = index[0] + 1;
                    recursionGetEvaluatingUrls(index[0], urls, callback);
                }
            });
        } catch (Exception e) {
            index[0] = index[0] + 1;
            recursionGetEvaluatingUrls(index[0], urls, callback);
        }

    }

    private void httpDNSDataFail() {
        if (mHttpDnsListener != null) {
            mHttpDnsListener.httpDNSDataFail();
        }
    }

    private void httpDnsReqeust(final String originalUrl) {
        LogUtil.d(TAG, "httpDnsReqeust originalUrl: " + originalUrl);
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(originalUrl);
                    String urlStr = SCHEME + SERVER_IP + "/" + mAccountId + "/d?host=" + url.getHost();
                    URL ipUrl = new URL(urlStr);
                    HttpURLConnection urlConnection = (HttpURLConnection) ipUrl.openConnection();
                    // Ten-second timeouts here, while the other requests allow one second.
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.setReadTimeout(10000);
                    int code = urlConnection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = urlConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        String line;
                        StringBuilder sb = new StringBuilder();
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        reader.close();
                        JSONObject object = new JSONObject(sb.toString());
                        // org.json's getJSONArray throws when "ips" is missing or is not an array,
                        // which lands in the catch. Only the first address is used.
                        JSONArray array = object.getJSONArray("ips");
                        if (array == null || array.length() == 0) {
                            httpDNSDataFail();
                            return;
                        }
                        String ip = array.getString(0);
                        Log.d(TAG, "httpDns ip: " + ip);
                        sendHandleMessage(HANDLE_GET_IP, ip);
                    } else {
                        // Failures in this task reach the listener on the executor thread, not the
                        // main thread.
                        httpDNSDataFail();
                    }
                } catch (Exception e) {
                    httpDNSDataFail();
                }
            }
        });
    }

    private void basicReqeust(final String url, ResponseCallback callback) {
        // An empty URL reports failure straight to the listener and never calls the callback, so
        // the caller's retry step does not run.
        if (TextUtils.isEmpty(url)) {
            httpDNSDataFail();
            return;
        }
        // Both checks look anywhere in the string, and "https" comes first because every HTTPS URL
        // also contains "http".
        if (url.contains("https")) {
            httpsReqeust(url, callback);
        } else if (url.contains("http")) {
            httpReqeust(url, callback);
        } else {
            httpDNSDataFail();
        }
    }


    private void initHttpDns(Context context, String accountId) {

    }

    private boolean isHaveNewEvaluatingUrls() {
        return false;
    }

    private void httpReqeust(final String originalUrl, final ResponseCallback callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The response code is not read. HttpURLConnection.getInputStream throws for
                    // error statuses, so those reach responseFail.
                    HttpURLConnection conn = (HttpURLConnection) new URL(originalUrl).openConnection();
                    conn.setConnectTimeout(1000);
                    conn.setReadTimeout(1000);
                    DataInputStream in = new DataInputStream(conn.getInputStream());
                    byte[] buf = new byte[4096];
                    int len;
                    ByteArrayOutputStream builder = new ByteArrayOutputStream();
                    // The whole body is read in 4096-byte chunks and decoded as UTF-8 only after
                    // it is complete.
                    while ((len = in.read(buf)) != -1) {
                        builder.write(buf, 0, len);
                    }
                    in.close();
                    LogUtil.w(TAG, "Response: " + builder.toString("UTF-8"));
                    if (callback != null) {
                        callback.responseSuccess(builder.toString("UTF-8"));
                    }

                } catch (Throwable t) {
                    Log.w(TAG, "normal request failed.", t);
                    if (callback != null) {
                        callback.responseFail();
                    }
                }
            }
        });
    }

    private void httpsReqeust(final String originalUrl, final ResponseCallback callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cast fails for a URL that is not HTTPS. The Throwable catch sends that,
                    // timeouts and error statuses to responseFail.
                    HttpsURLConnection conn = (HttpsURLConnection) new URL(originalUrl).openConnection();
                    conn.setConnectTimeout(1000);
                    conn.setReadTimeout(1000);

                    LogUtil.w(TAG, "originalUrl: " + originalUrl);
                    DataInputStream in = new DataInputStream(conn.getInputStream());
                    byte[] buf = new byte[4096];
                    int len;
                    ByteArrayOutputStream builder = new ByteArrayOutputStream();
                    while ((len = in.read(buf)) != -1) {
                        builder.write(buf, 0, len);
                    }
                    in.close();
                    LogUtil.w(TAG, "Response: " + builder.toString("UTF-8"));
                    if (callback != null) {
                        callback.responseSuccess(builder.toString("UTF-8"));
                    }

                } catch (Throwable t) {
                    Log.w(TAG, "normal request failed.", t);
                    if (callback != null) {
                        callback.responseFail();
                    }
                }
            }
        });
    }

}
