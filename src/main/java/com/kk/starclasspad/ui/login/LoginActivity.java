package com.kk.starclasspad.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.kk.framework.util.SettingManager;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.presenter.LoginPresenter;
import com.kk.starclasspad.ui.home.HomeActivity;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.widget.ConcealRuleDialog;

/** 启动页：首次启动先征得隐私协议同意；已登录进首页，否则显示登录 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SettingManager.getInstance().getBoolean("is_agree")) {
            start();
            return;
        }
        new ConcealRuleDialog(this).setCallback(new ConcealRuleDialog.ConcealRuleCallback() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onAgree() {
                MyApplication.initThirdPartySdks();
                start();
            }
        }).show();
    }

    private void start() {
        if (TextUtils.isEmpty(AppPreferences.getInstance().getToken())) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new LoginFragment()).commit();
            return;
        }
        // 用旧 token 换新 token；token 失效时服务器返回 10012/10013，回到登录页
        new LoginPresenter(null).refreshToken();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
