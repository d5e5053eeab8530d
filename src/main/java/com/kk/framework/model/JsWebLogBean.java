package com.kk.framework.model;

public class JsWebLogBean {
    /**
     * cmd : weblog
     *  payload={weblogs:"thelog"}
     *  1.    userId --- 用户id
     1.    webLogs  {
     *      "level": "INFO",
     *      "message": "information",
     *      "tags": { "ts": 1513167112779, "userId": 7, "message": "information"}
     *  }
     *  属性 value
     1. level   INFO  WARN ERROR
     1.    tags {
     1. message --- 日志消息
     1. ts  --- 时间戳 ms
     *  }
     1.    message
     *  }
     */

    private String cmd;
    private PayloadBean payload = new PayloadBean();

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "JsWebLogBean{" +
                "cmd='" + cmd + '\'' +
                ", payload=" + payload +
                '}';
    }

    public static class PayloadBean {

        public String getWeblogs() {
            return weblogs;
        }

        public void setWeblogs(String weblogs) {
            this.weblogs = weblogs;
        }

        @Override
        public String toString() {
            return "PayloadBean{" +
                    "weblogs='" + weblogs + '\'' +
                    '}';
        }

        /** weblog 字符串*/
        private String weblogs;

    }
}
