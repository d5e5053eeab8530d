package com.kk.framework.model;

import java.util.ArrayList;
import java.util.List;

public class ConfigGsonBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ConfigInfoListBean> configInfoList = new ArrayList<>();

        public List<ConfigInfoListBean> getConfigInfoList() {
            return configInfoList;
        }

        public static class ConfigInfoListBean {
            private String configKey;

            public String getConfigKey() {
                return configKey;
            }
        }
    }
}
