package com.kk.starclasspad.ui.classroom;

import androidx.appcompat.app.AppCompatActivity;

/** 直播课堂 */
public class ClassRoomActivity extends AppCompatActivity {
}
