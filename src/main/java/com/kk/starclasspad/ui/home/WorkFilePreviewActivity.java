package com.kk.starclasspad.ui.home;

import androidx.appcompat.app.AppCompatActivity;

/** 图片预览 */
public class WorkFilePreviewActivity extends AppCompatActivity {
}
