package com.kk.framework.http;

import okhttp3.Interceptor;

/**
 * 网络请求配置：服务器地址和请求拦截器
 */
public class HttpRequestConfig {
    private static final HttpRequestConfig instance = new HttpRequestConfig();
    private String baseUrl;
    private Interceptor interceptor;

    public static HttpRequestConfig getInstance() {
        return instance;
    }

    public void init(String baseUrl, Interceptor interceptor) {
        this.baseUrl = baseUrl;
        this.interceptor = interceptor;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
