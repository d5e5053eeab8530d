/*
 * Carries one command message: a cmd string plus a payload holding a single int paused value, and
 * toString nests the payload text inside the outer text.
 */
package com.kk.framework.model;

public class PlayBackPauseJsBean {
    /**
     * cmd : concentration
     * payload : {"paused":1}
     * paused 1 表示答题状态 2表示看同步动画状态
     */

    private String cmd;
    /**
     * Created eagerly, so getPayload().getPaused() works on a fresh bean and returns 0, until
     * setPayload replaces the payload, possibly with null.
     */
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
        return "PlayBackPauseJsBean{" +
                "cmd='" + cmd + '\'' +
                ", payload=" + payload +
                '}';
    }

    public static class PayloadBean {
        public int getPaused() {
            return paused;
        }

        public void setPaused(int paused) {
            this.paused = paused;
        }

        @Override
        public String toString() {
            return "PayloadBean{" +
                    "paused=" + paused +
                    '}';
        }

        /**
         * paused : 1
         */

        private int paused;
    }
}
