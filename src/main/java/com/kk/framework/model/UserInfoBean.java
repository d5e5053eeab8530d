/*
 * Response wrapper whose data starts as an empty UserInfoModel, so getData is non-null until
 * setData(null).
 */
package com.kk.framework.model;

import java.io.Serializable;

public class UserInfoBean extends BaseBean implements Serializable{
    private UserInfoModel data = new UserInfoModel();

    public UserInfoModel getData() {
        return data;
    }

    public void setData(UserInfoModel data) {
        this.data = data;
    }

}
