/*
 * A full-screen settings dialog that shows the app logo and version and offers links to the user
 * terms, the privacy terms and account deletion, plus logout. Each link starts H5ViewActivity with
 * a "web_url" and a "web_name" extra. Logout clears the session via AppPreferences, opens
 * LoginActivity and finishes the host, so the dialog must be built with an Activity context. The
 * dialog cannot be cancelled by back or outside touch; only the close image or logout dismisses
 * it.
 */
package com.kk.starclasspad.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.kk.framework.util.ResourceHelper;
import com.kk.framework.view.MultiShapeView;
import com.kk.framework.view.ScaleTextView;
import com.kk.starclasspad.R;
import com.kk.starclasspad.build.ServerUrl;
import com.kk.starclasspad.ui.commend.H5ViewActivity;
import com.kk.starclasspad.ui.login.LoginActivity;
import com.kk.starclasspad.util.AppPreferences;

public class SettingDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView closeImage;
    private PercentRelativeLayout userRuleLayout, concealRuleLayout, accountDestroyLayout;
    private ScaleTextView logoutText, versionText;
    private MultiShapeView iconView;

    public SettingDialog(@NonNull Context context) {
        super(context, R.style.translucentDialogTheme);
        this.context = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every start, so the navigation bar stays translucent each time the dialog is
        // shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_setting);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        closeImage = (ImageView) findViewById(R.id.img_close);
        versionText = (ScaleTextView) findViewById(R.id.tv_version);
        userRuleLayout = (PercentRelativeLayout) findViewById(R.id.layout_user_rule);
        concealRuleLayout = (PercentRelativeLayout) findViewById(R.id.layout_conceal_rule);
        accountDestroyLayout = (PercentRelativeLayout) findViewById(R.id.layout_account_destory);
        iconView = (MultiShapeView) findViewById(R.id.img_icon);
        logoutText = (ScaleTextView) findViewById(R.id.tv_log_out);
        closeImage.setOnClickListener(this);
        userRuleLayout.setOnClickListener(this);
        concealRuleLayout.setOnClickListener(this);
        accountDestroyLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        // Back and outside touches are disabled. The only ways to close the dialog are the close
        // image and logout.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        iconView.setImageResource(R.drawable.img_logo);
        // A fixed label is followed by the package's versionName. If the version cannot be read,
        // only the label is shown.
        versionText.setText("版本号" + getVersionName(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.layout_user_rule:
                Intent ruleIntent = new Intent(context, H5ViewActivity.class);
                // User terms are loaded from a server URL, while the privacy terms below come from
                // the same bundled asset page that ConcealRuleDialog loads.
                ruleIntent.putExtra("web_url", ServerUrl.URL_SERVICE_TERM.getUrl());
                ruleIntent.putExtra("web_name", ResourceHelper.getString(R.string.user_rule));
                // Opening a link does not dismiss the dialog, so it is still showing when the user
                // comes back from the web page.
                context.startActivity(ruleIntent);
                break;
            case R.id.layout_conceal_rule:
                Intent concealIntent = new Intent(context, H5ViewActivity.class);
                concealIntent.putExtra("web_url", "file:///android_asset/concealRule.html");
                concealIntent.putExtra("web_name", ResourceHelper.getString(R.string.conceal_rules));
                context.startActivity(concealIntent);
                break;
            case R.id.layout_account_destory:
                Intent accountIntent = new Intent(context, H5ViewActivity.class);
                String url = ServerUrl.URL_ACCOUNT_DESTORY.getUrl();
                // The URL gets the current token and user id as query parameters, followed by
                // fixed parameters. If the base has no query, the result takes the form
                // base?token=T&userId=U&p=4&a=1&platform=androidPad&source=planet.
                url += "?token=" + AppPreferences.getInstance().getToken();
                url += "&userId=" + AppPreferences.getInstance().getUserId();
                url = url + "&p=4&a=1&platform=androidPad&source=planet";
                accountIntent.putExtra("web_url", url);
                accountIntent.putExtra("web_name", ResourceHelper.getString(R.string.account_destory));
                context.startActivity(accountIntent);
                break;
            case R.id.tv_log_out:
                // The session is cleared before LoginActivity starts. The dialog is then dismissed
                // before its host is finished, so it is not left attached to a finishing Activity.
                AppPreferences.getInstance().logout();
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                if (isShowing()) {
                    dismiss();
                }
                ((Activity) (context)).finish();
                break;
            default:
                break;
        }
    }


    // 获取版本号
    public String getVersionName(Context context) {
        // Reads versionName from the app's own package info with no flags. It returns an empty
        // string if the package lookup throws NameNotFoundException.
        PackageManager pck = context.getPackageManager();
        PackageInfo pi = null;
        String strVerName = "";
        try {
            pi = pck.getPackageInfo(context.getPackageName(), 0);
            strVerName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strVerName;
    }

}
