package com.kk.starclasspad.ui.commend;

import androidx.appcompat.app.AppCompatActivity;

/** 网页 */
public class H5ViewActivity extends AppCompatActivity {
}
