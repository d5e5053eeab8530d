/*
 * Login response wrapper whose DataBean carries a token, a thridpartId string and the user's
 * profile as a UserInfoModel, the same type UserInfoBean returns.
 */
package com.kk.framework.model;

public class WeChatLoginBean extends BaseBean {

    /**
     * Both data and the nested user start null, so callers must check both before reading profile
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private String thridpartId;
        private UserInfoModel user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getThridpartId() {
            return thridpartId;
        }

        public void setThridpartId(String thridpartId) {
            this.thridpartId = thridpartId;
        }

        public UserInfoModel getUser() {
            return user;
        }

        public void setUser(UserInfoModel user) {
            this.user = user;
        }

    }
}
