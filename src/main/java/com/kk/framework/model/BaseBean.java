package com.kk.framework.model;

/**
 * 所有接口返回的基类：success 为 false 时 error 给出错误码和信息
 */
public class BaseBean {
    private boolean success;
    private ErrorBean error;

    public boolean isSuccess() {
        return success;
    }

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
