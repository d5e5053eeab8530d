package com.kk.framework.model;

/** 推送消息内容 */
public class PushMessage {
    private int action;
    private String content;

    public int getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }
}
