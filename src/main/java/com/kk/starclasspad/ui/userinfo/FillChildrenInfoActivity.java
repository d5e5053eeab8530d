package com.kk.starclasspad.ui.userinfo;

import androidx.appcompat.app.AppCompatActivity;

/** 填写孩子信息 */
public class FillChildrenInfoActivity extends AppCompatActivity {
}
