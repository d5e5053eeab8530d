package com.kk.starclasspad.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kk.framework.model.UserInfoBean;
import com.kk.framework.model.UserInfoModel;
import com.kk.framework.util.ResourceHelper;
import com.kk.starclasspad.R;
import com.kk.starclasspad.presenter.UserInfoPresenter;
import com.kk.starclasspad.presenter.UserInfoView;
import com.kk.starclasspad.util.ImageLoader;
import com.kk.starclasspad.widget.ClassListDialog;
import com.kk.starclasspad.widget.LoadingDialog;
import com.kk.starclasspad.widget.ScaleTab;
import com.kk.starclasspad.widget.SettingDialog;

import pub.devrel.easypermissions.EasyPermissions;

/** 首页 */
public class HomeActivity extends AppCompatActivity implements UserInfoView, View.OnClickListener {
    private ViewPager viewPager;
    private ScaleTab[] tabs;
    private ImageView headImage;
    private TextView nameText, diamondsText, mvpsText;
    private LoadingDialog loadingDialog;
    private ReadyClassFragment readyClassFragment = new ReadyClassFragment();
    private Fragment[] fragments = {readyClassFragment, new AlreadyStudyFragment()};
    private UserInfoPresenter presenter = new UserInfoPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        headImage = (ImageView) findViewById(R.id.img_head);
        nameText = (TextView) findViewById(R.id.tv_name);
        diamondsText = (TextView) findViewById(R.id.tv_diamonds);
        mvpsText = (TextView) findViewById(R.id.tv_mvps);
        findViewById(R.id.tv_my_class).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);
        setupTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        presenter.loadUserInfo();
    }

    private void setupTabs() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        LinearLayout tabLayout = (LinearLayout) findViewById(R.id.layout_tabs);
        int[] titles = {R.string.tab_ready_class, R.string.tab_already_class};
        tabs = new ScaleTab[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            tabs[i] = new ScaleTab(this);
            tabs[i].setText(titles[i]);
            tabs[i].setSelectedColor(ResourceHelper.getColor(R.color.tab_selected));
            tabs[i].setNormalColor(ResourceHelper.getColor(R.color.tab_normal));
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tabs[i]);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset > 0 && position + 1 < tabs.length) {
                    tabs[position].onLeave(position, tabs.length, positionOffset, true);          // 离开
                    tabs[position + 1].onEnter(position + 1, tabs.length, positionOffset, true);  // 进入
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            if (i == position) {
                tabs[i].onSelected(i, tabs.length);
            } else {
                tabs[i].onDeselected(i, tabs.length);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_class:
                new ClassListDialog(this).show();
                break;
            case R.id.tv_setting:
                new SettingDialog(this).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, readyClassFragment);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean bean) {
        hideLoading();
        UserInfoModel user = bean.getData();
        nameText.setText(user.getStudentName());
        diamondsText.setText(getString(R.string.home_diamonds, user.getDiamonds()));
        mvpsText.setText(getString(R.string.home_mvps, user.getMvps()));
        if (!TextUtils.isEmpty(user.getHeadPortraitUrl())) {
            ImageLoader.loadImage(this, headImage, user.getHeadPortraitUrl());
        }
    }

    @Override
    public void onUserInfoFailed() {
        hideLoading();
    }
}
