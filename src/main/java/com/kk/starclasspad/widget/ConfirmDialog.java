/*
 * A small centred confirmation dialog whose message, title and left button text are stored by
 * setters and applied in initViews during onCreate. Because onCreate runs on the first show(), the
 * setters must be called before that; later calls change only the stored fields. Tapping the left
 * text dismisses the dialog and then forwards the click to the registered listener, if any.
 */
package com.kk.starclasspad.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.kk.framework.util.helper.DialogHelper;
import com.kk.starclasspad.R;

public class ConfirmDialog extends BaseDialog {

    private TextView messageText;
    private TextView leftText;
    /**
     * A value of 0 means unset. This and the other resource ids below are applied only when
     * greater than zero.
     */
    private int messageResId;
    private int leftResId;
    private int rightResId;
    private int titleResId;
    private Context context;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    /**
     * Used only when messageResId is not set; a resource id takes precedence over this string.
     */
    private String message;
    private DialogHelper helper;
    private TextView titleText;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.translucentDialogTheme);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the dialog_conceal layout and sizes the window to its content, centred.
        setContentView(R.layout.dialog_conceal);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initViews();
    }

    private void initViews() {
        messageText = (TextView) findViewById(R.id.tvMessage);
        leftText=(TextView)findViewById(R.id.tvLeft);
        titleText=(TextView)findViewById(R.id.title);
        // For example, if setMessage(R.string.x) and setMessage("text") were both called, the
        // resource text is shown.
        if (messageResId > 0) {
            messageText.setText(messageResId);
        } else if(message!=null) {
            messageText.setText(message);
        }
        if(leftResId>0){
            leftText.setText(leftResId);
        }
        // The title view is made visible only when a title resource was given; otherwise its
        // visibility is left as the layout defines it.
        if(titleResId>0){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(titleResId);
        }
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that shows
                // another dialog does so after this one has closed.
                dismiss();
                if(leftListener!=null){
                    leftListener.onClick(v);
                }
            }
        });
    }

    public void setLeftButton(@StringRes int left_text, View.OnClickListener l) {
        leftResId=left_text;
        leftListener=l;
    }

    public void setRightButton(@StringRes int right_text, View.OnClickListener l) {
        rightResId=right_text;
        rightListener=l;
    }

    public void setMessage(@StringRes int message) {
        messageResId = message;
    }

    @Override
    public void setTitle(@StringRes int title) {
        titleResId=title;
    }

    public void setMessage(String message) {
        this.message=message;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
