/*
 * Base for app dialogs: each instance gets a message handler that refers back to it only through a
 * weak reference.
 */
package com.kk.starclasspad.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class BaseDialog extends Dialog {

    /**
     * Built during construction with Handler's no-argument constructor, so it binds to the
     * constructing thread's Looper, which that thread must have.
     */
    public DialogHandler handler = new DialogHandler(this);

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class DialogHandler extends Handler {

        /**
         * Weak, so queued messages do not keep a dismissed dialog reachable.
         */
        private WeakReference<Dialog> dialogRef;

        public DialogHandler(Dialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only defers to Handler's default, so no message gets any handling here.
            super.handleMessage(msg);
        }
    }

}
