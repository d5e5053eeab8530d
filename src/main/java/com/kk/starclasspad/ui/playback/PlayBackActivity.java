package com.kk.starclasspad.ui.playback;

import androidx.appcompat.app.AppCompatActivity;

/** 课程回放 */
public class PlayBackActivity extends AppCompatActivity {
}
