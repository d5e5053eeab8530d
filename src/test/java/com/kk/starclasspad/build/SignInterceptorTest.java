package com.kk.starclasspad.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.kk.framework.model.BaseBean;
import com.kk.framework.net.ApiService;
import com.kk.starclasspad.StubServerTestBase;

import org.junit.Test;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignInterceptorTest extends StubServerTestBase {

    @Test
    public void aRequestChangedAfterSigningIsRefused() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().setQueryParameter("mobile", "13700137000").build())
                        .build()))
                .build();
        ApiService api = new Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
        BaseBean answer = api.sendVerifyCode(PHONE, 1).blockingFirst();
        assertFalse(answer.isSuccess());
        assertEquals("10001", answer.getError().getCode());
        assertNull(server.lastSms("13700137000"));
    }
}
