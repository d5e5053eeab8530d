/*
 * Serializable command message pairing a cmd string with a payload that holds one int full-screen
 * flag; both classes implement Serializable, so the whole object can be serialized together.
 */
package com.kk.framework.model;

import java.io.Serializable;

public class TeacherFullScreenVO implements Serializable{
    /**
     * {cmd=showcamera, payload={isTeacherFullScreen=1}}
     */
    private String cmd;
    /**
     * Unlike the payloads in the other message classes, this one is not pre-created, so getPayload
     * returns null and toString prints "payload=null" until setPayload is called.
     */
    private PayloadBean payload;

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
        return "TeacherFullScreenVO{" +
                "cmd='" + cmd + '\'' +
                ", payload=" + payload +
                '}';
    }

    public static class PayloadBean implements Serializable{
        private int isTeacherFullScreen;

        public int getIsTeacherFullScreen() {
            return isTeacherFullScreen;
        }

        public void setIsTeacherFullScreen(int isTeacherFullScreen) {
            this.isTeacherFullScreen = isTeacherFullScreen;
        }

        @Override
        public String toString() {
            return "PayloadBean{" +
                    "isTeacherFullScreen=" + isTeacherFullScreen +
                    '}';
        }
    }
}
