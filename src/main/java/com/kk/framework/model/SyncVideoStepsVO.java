/*
 * Serializable command message whose payload carries one long timestamp, as in the sample above.
 */
package com.kk.framework.model;

import java.io.Serializable;

public class SyncVideoStepsVO implements Serializable{
    /**
     * {
     "cmd":"showanim",
     "payload":{
     "ts":1523861971635
     }
     }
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
        return "SyncVideoStepsVO{" +
                "cmd='" + cmd + '\'' +
                ", payload=" + payload +
                '}';
    }

    public static class PayloadBean implements Serializable {
        /**
         * Defaults to 0 and has no setter, so only a direct field write changes it; PayloadBean
         * has no toString, so the outer toString shows Object's default class-and-hash text for
         * it.
         */
        private long ts = 0;

        public long getTs() {
            return ts;
        }
    }
}
