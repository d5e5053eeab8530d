package com.kk.framework.net;

import com.kk.framework.http.HttpRequestConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端，按 HttpRequestConfig 的地址和拦截器创建；配置的地址变化时重新创建
 */
public class ApiClient {
    private static ApiClient instance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private ApiClient(HttpRequestConfig config) {
        baseUrl = config.getBaseUrl();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(config.getInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiClient getInstance() {
        HttpRequestConfig config = HttpRequestConfig.getInstance();
        if (instance == null || !instance.baseUrl.equals(config.getBaseUrl())) {
            instance = new ApiClient(config);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
