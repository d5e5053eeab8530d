package com.xs;

public class BaseSingEngine {

    public interface UploadLogListener {
        void uploadLogCallback(int code, String msg);
    }
}
