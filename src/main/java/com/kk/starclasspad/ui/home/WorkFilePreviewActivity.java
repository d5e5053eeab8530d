package com.kk.starclasspad.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.kk.starclasspad.R;
import com.kk.starclasspad.widget.MutipleTouchViewPager;
import com.kk.starclasspad.widget.TitleBar;

import java.util.ArrayList;

/** 图片预览 */
public class WorkFilePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_file_preview);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getIntent().getStringExtra("title"));
        final ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
        MutipleTouchViewPager viewPager = (MutipleTouchViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return CoursewarePictureFragment.newInstance(imgs.get(position));
            }

            @Override
            public int getCount() {
                return imgs.size();
            }
        });
    }
}
