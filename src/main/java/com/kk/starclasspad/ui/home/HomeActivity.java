package com.kk.starclasspad.ui.home;

import androidx.appcompat.app.AppCompatActivity;

/** 首页 */
public class HomeActivity extends AppCompatActivity {
}
