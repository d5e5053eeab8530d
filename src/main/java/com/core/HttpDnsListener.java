package com.core;

/**
 * HTTP-DNS结果监听
 */
public interface HttpDnsListener {
    void httpDNSDataSuccess(String ip);

    void httpDNSDataFail();
}
