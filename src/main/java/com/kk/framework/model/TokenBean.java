package com.kk.framework.model;

public class TokenBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private long id;

        public String getToken() {
            return token;
        }

        public long getId() {
            return id;
        }
    }
}
