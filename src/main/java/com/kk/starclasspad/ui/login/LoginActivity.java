package com.kk.starclasspad.ui.login;

import androidx.appcompat.app.AppCompatActivity;

/** 登录页（启动页），由登录功能补全 */
public class LoginActivity extends AppCompatActivity {
}
