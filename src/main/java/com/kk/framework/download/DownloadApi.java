package com.kk.framework.download;

import io.a.l_2;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming
    @GET
    l_2<ResponseBody> fetchFile(
            @Url String url);
}
