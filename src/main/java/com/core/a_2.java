package com.core;

/**
 * HTTP-DNS结果监听
 */
public interface a_2 {
    void httpDNSDataSuccess(String ip);

    void httpDNSDataFail();
}
