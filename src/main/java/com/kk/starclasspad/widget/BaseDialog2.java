package com.kk.starclasspad.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class BaseDialog2 extends Dialog {

    public DialogHandler handler = new DialogHandler(this);

    public BaseDialog2(@NonNull Context context) {
        super(context);
    }

    public BaseDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class DialogHandler extends Handler {

        private WeakReference<Dialog> dialogRef;

        public DialogHandler(Dialog baseDialog2) {
            dialogRef = new WeakReference<>(baseDialog2);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
