/*
 * A full-screen dialog for download progress that plays a frame animation from assets while a
 * ProgressBar shows percent complete. Callers create it, show it, then feed setProgress with
 * values from 0 to 100. setProgress does nothing until onCreate has found the bar, which happens
 * on the first show. dismiss resets the bar to 0, so a reused instance starts empty. By default
 * the back key and a touch outside both cancel it.
 */
package com.kk.starclasspad.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.framework.image.AnimatedImageLoader;
import com.kk.framework.image.FrameAnimDrawable;
import com.kk.framework.image.listener.FrameListener;
import com.kk.starclasspad.R;

public class DownloadDialog extends Dialog {

    private Context context;
    private ImageView imageView;
    private ProgressBar progressBar;

    public DownloadDialog(@NonNull Context context) {
        super(context, R.style.translucentDialogTheme);
        this.context=context;
        // Every constructor applies the same cancel behaviour, so instances start cancelable
        // unless changed afterward.
        configureCancel();
    }

    public DownloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        configureCancel();
    }

    protected DownloadDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, R.style.translucentDialogTheme);
        this.context=context;
        // Defaults are applied first, so the caller's cancelable value passed next overrides them.
        configureCancel();
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window=getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, because feature requests fail once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_zip);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Runs after the MATCH_PARENT setup and overwrites width and height with the display's
        // pixel size. For example, on a 1920×1200 display the window becomes exactly 1920×1200.
        fillScreen();
        initViews();
    }

    private void fillScreen() {
        Window win = this.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        winParams.width = dm.widthPixels;
        winParams.height = dm.heightPixels;
        winParams.gravity = Gravity.CENTER;
        win.setAttributes(winParams);
    }

    private void configureCancel() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initViews() {
        imageView = (ImageView) findViewById(R.id.image_download_zip);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_download_zip);
        // post defers the loader until after onCreate returns, so it runs with the view already
        // attached to the window.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // Below Lollipop no animation is loaded, and the ImageView keeps whatever the
                // layout gives it.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                    AnimatedImageLoader.getInstance(context).displayWithConfigAndListener("assets://classroom/course_loading.png", imageView, new AnimatedImageLoader.AnimationConfig(-1, true, true), new FrameListener() {
                        @Override
                        public void onStart(FrameAnimDrawable drawable) {
                            super.onStart(drawable);
                        }

                        @Override
                        public void onStop(FrameAnimDrawable drawable) {
                            super.onStop(drawable);
                        }

                        @Override
                        public void onFinish(FrameAnimDrawable drawable) {
                            super.onFinish(drawable);
                        }
                    });
                }
            }
        });
    }

    public void setProgress(int progress) {
        if(progressBar!=null){
            // The max is fixed at 100, so progress is read as a percentage. For example, 45 fills
            // 45% of the bar, and the ProgressBar clamps values above 100 to the max.
            progressBar.setMax(100);
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(progressBar!=null){
            // The reset happens after dismissing, so the next show starts from 0 instead of the
            // last value.
            progressBar.setProgress(0);
        }
    }

}
