package com.kk.starclasspad.ui.playback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kk.starclasspad.R;

/** 课程回放 */
public class PlayBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        if (savedInstanceState == null) {
            PlaybackFragment fragment = new PlaybackFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.layout_playback_container, fragment).commit();
        }
    }
}
