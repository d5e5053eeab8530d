/*
 * Adds common headers to every outgoing OkHttp request and signs them. The header values are
 * collected into one map, together with the JSON body fields of a POST or PUT or the query
 * parameters of a GET. SignUtil.signMap turns that map into a signature, which goes in the s
 * header. A single timestamp is taken per request so the t header and the signed t agree. If
 * anything throws while the signed request is being built, the original request is sent unchanged.
 */
package com.kk.starclasspad.build;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kk.framework.util.SignUtil;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.channel.ChannelManager;
import com.kk.starclasspad.util.AppPreferences;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            long t = System.currentTimeMillis();
            Request.Builder fb = request.newBuilder();
            // Header names and values here must stay in step with the params built in
            // buildSignature, since the signature is computed from that separate map.
            fb.addHeader("a", "1").addHeader("c", String.valueOf(ChannelManager.getChannelId())).addHeader("p", String.valueOf(4)).addHeader("v", getAppVersion()).addHeader("t", String.valueOf(t));
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken())) {
                fb.addHeader("token", AppPreferences.getInstance().getToken());
            }
            if (AppPreferences.getInstance().getUserId() != 0) {
                fb.addHeader("u", String.valueOf(AppPreferences.getInstance().getUserId()));
            }
            String signature = buildSignature(request, t);
            fb.addHeader("s", signature);
            return chain.proceed(fb.build());
        } catch (Exception e) {
            // 签名失败时发送原始请求
            return chain.proceed(request);
        }
    }

    private String getAppVersion() {
        String versionName = "";
        try {
            String pkName = MyApplication.getInstance().getPackageName();
            versionName = MyApplication.getInstance().getPackageManager()
                    .getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;

    }

    private String buildSignature(Request request, long t) {
        // Because put replaces existing entries, a body or query field with the same name as a
        // header key, such as t, replaces the header value in the signed map.
        Map<String, Object> params = new HashMap<>();
        params.put("a", "1");
        params.put("c", String.valueOf(ChannelManager.getChannelId()));
        params.put("p", String.valueOf(4));
        params.put("v", getAppVersion());
        params.put("t", String.valueOf(t));
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken())) {
            params.put("token", AppPreferences.getInstance().getToken());
        }
        if (AppPreferences.getInstance().getUserId() != 0) {
            params.put("u", String.valueOf(AppPreferences.getInstance().getUserId()));
        }
        String method = request.method();
        if ("POST".equals(method) || "PUT".equals(method)) {
            // JSON请求体中的字段也参与签名
            Buffer bufferedSink = new Buffer();
            Map<String, Object> infoMap = null;
            try {
                // A POST or PUT without a body throws a NullPointerException here, which is not an
                // IOException, so the catch in intercept sends the unsigned request.
                request.body().writeTo(bufferedSink);
                MediaType contentType = request.body().contentType();
                Charset charset = Charset.forName("UTF-8");
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                String temp = bufferedSink.readString(charset);
                // Gson parses JSON numbers into Double in a Map<String, Object>, so string values
                // from RequestBodies stay strings while raw numbers would be signed as doubles.
                infoMap = new Gson().fromJson(temp, new TypeToken<Map<String, Object>>() {
                }.getType());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null != infoMap && infoMap.size() > 0) {
                for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        } else if ("GET".equals(method)) {
            // GET请求的查询参数也参与签名
            HttpUrl url = request.url();
            for (int i = 0; i < url.querySize(); i++) {
                params.put(url.queryParameterName(i), url.queryParameterValue(i));
            }
        }
        return SignUtil.signMap(params);
    }

}
