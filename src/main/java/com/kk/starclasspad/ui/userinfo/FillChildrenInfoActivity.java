package com.kk.starclasspad.ui.userinfo;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kk.framework.model.UserInfoBean;
import com.kk.framework.util.ToastUtil;
import com.kk.starclasspad.R;
import com.kk.starclasspad.presenter.UserInfoListener;
import com.kk.starclasspad.presenter.UserInfoEditPresenter;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.util.AppUtils;
import com.kk.starclasspad.widget.MenuDialog;

import java.util.Calendar;
import java.util.Locale;

/** 填写孩子信息 */
public class FillChildrenInfoActivity extends AppCompatActivity implements UserInfoListener, View.OnClickListener {
    private EditText nameEdit;
    private TextView genderText, birthdayText;
    private int gender = -1;    // 1.男孩 0.女孩
    private String birthday = "";
    private UserInfoEditPresenter presenter = new UserInfoEditPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_children_info);
        nameEdit = (EditText) findViewById(R.id.et_name);
        genderText = (TextView) findViewById(R.id.tv_gender);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        View skipText = findViewById(R.id.tv_skip);
        skipText.setVisibility(getIntent().getBooleanExtra("need_skip", false) ? View.VISIBLE : View.GONE);
        skipText.setOnClickListener(this);
        genderText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        findViewById(R.id.tv_random_name).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_random_name:
                nameEdit.setText(gender == 0 ? AppUtils.randomGirlName() : AppUtils.randomBoyName());
                break;
            case R.id.tv_gender:
                final String[] items = getResources().getStringArray(R.array.gender);
                MenuDialog menuDialog = new MenuDialog(this, items);
                menuDialog.setOnItemSelectedListener(new MenuDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        gender = position == 0 ? 1 : 0;
                        genderText.setText(items[position]);
                    }
                });
                menuDialog.show();
                break;
            case R.id.tv_birthday:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        birthday = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                        birthdayText.setText(birthday);
                    }
                }, calendar.get(Calendar.YEAR) - 6, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_skip:
                finish();
                break;
            default:
                break;
        }
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(R.string.please_input_name);
        } else if (gender == -1) {
            ToastUtil.showToast(R.string.choose_gender);
        } else if (TextUtils.isEmpty(birthday)) {
            ToastUtil.showToast(R.string.choose_birthday);
        } else {
            presenter.updateUserInfo(name, String.valueOf(gender), birthday, AppPreferences.getInstance().getUserInfo().getHeadPortraitUrl());
        }
    }

    @Override
    public void onUserInfoUpdated() {
        // 保存成功后重新加载孩子信息
        presenter.loadUserInfo();
    }

    @Override
    public void onUserInfoReceived(UserInfoBean userInfoBean) {
        finish();
    }
}
