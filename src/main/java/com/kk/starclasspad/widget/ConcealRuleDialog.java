/*
 * Presents the privacy terms from a bundled HTML asset in a full-screen WebView that cannot be
 * cancelled. The user must tap agree or disagree. Agreeing stores "is_agree" as true in
 * SettingManager, dismisses the dialog and calls the callback's onAgree. Disagreeing opens a
 * ConfirmDialog with a single button. Confirming it closes both dialogs and calls onExit. The
 * callback is optional, and both paths still dismiss when it is null.
 */
package com.kk.starclasspad.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.kk.framework.util.SettingManager;
import com.kk.framework.view.ScaleTextView;
import com.kk.starclasspad.R;

public class ConcealRuleDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private WebView webView;
    private ScaleTextView disagreeText,agreeText;
    private ConcealRuleCallback callback;

    /**
     * The receiver of the user's decision: onAgree after the consent flag is stored, onExit after
     * both dialogs have closed on a refusal.
     */
    public interface ConcealRuleCallback {
        void onExit();
        void onAgree();
    }

    public ConcealRuleDialog(@NonNull Context context) {
        super(context, R.style.translucentDialogTheme);
        this.context=context;
    }

    public ConcealRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    /**
     * Returns this so the call can be chained onto the constructor before show().
     */
    public ConcealRuleDialog setCallback(ConcealRuleCallback callback){
        this.callback=callback;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fullscreen and immersive flags are applied on every start, so the status and navigation
        // bars are hidden again each time the dialog is shown.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag is set before setContentView as well as in onStart, so the first
        // layout already fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_conceal_rule);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        webView = (WebView) findViewById(R.id.webview);
        disagreeText=(ScaleTextView)findViewById(R.id.tv_no_agree);
        agreeText=(ScaleTextView)findViewById(R.id.tv_agree);
        // Removes any JavaScript interfaces registered under these two names before the asset page
        // loads, so the page has no bridge under those names.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.loadUrl("file:///android_asset/concealRule.html");
        // Back and outside touches are disabled, which forces the user to choose one of the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        disagreeText.setOnClickListener(this);
        agreeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.tv_agree:
                // The flag is saved before dismissing, so it is already stored when onAgree runs.
                SettingManager.getInstance().putBoolean("is_agree",true);
                if(isShowing()){
                    dismiss();
                }
                if(callback!=null){
                    callback.onAgree();
                }
                break;
            case R.id.tv_no_agree:
                // The confirmation gets only a left button. ConfirmDialog also dismisses itself
                // before calling this listener.
                final ConfirmDialog confirmDialog=new ConfirmDialog(context);
                confirmDialog.setMessage(R.string.please_agree);
                confirmDialog.setLeftButton(R.string.common_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes this terms dialog first, then the confirmation, and only then
                        // reports onExit.
                        dismiss();
                        confirmDialog.dismiss();
                        if(callback!=null){
                            callback.onExit();
                        }
                    }
                });
                confirmDialog.setCancelable(false);
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.show();
                break;
            default:
                break;
        }
    }
}
