package com.kk.framework.model;

/** 白板资源包版本 */
public class NewVersionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String targetFilePath;
        private String fileVersion;

        public String getTargetFilePath() {
            return targetFilePath;
        }

        public String getFileVersion() {
            return fileVersion;
        }
    }
}
