package com.kk.starclasspad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.starclasspad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> calls = new ArrayList<>();
    private final View.OnClickListener click = v -> calls.add(v.getId());

    @Test
    public void menuDialogReportsThePickedItemAndCancelOnlyCloses() {
        MenuDialog dialog = new MenuDialog(activity, new String[]{"男孩", "女孩"});
        dialog.setOnItemSelectedListener(calls::add);
        dialog.show();
        ListView list = dialog.findViewById(R.id.lvList);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("女孩", ((TextView) row).getText().toString());
        list.performItemClick(row, 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(1, calls.get(0));

        dialog.show();
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, calls.size());
    }

    @Test
    public void confirmDialogShowsItsTextsAndItsButtonClosesThenCallsBack() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("请同意隐私政策");
        dialog.setLeftButton(R.string.menu_cancel, click);
        dialog.show();
        TextView title = dialog.findViewById(R.id.title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("星课堂", title.getText().toString());
        assertEquals("请同意隐私政策", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        TextView button = dialog.findViewById(R.id.tvLeft);
        assertEquals("取消", button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(R.id.tvLeft, calls.get(0));

        ConfirmDialog plain = new ConfirmDialog(activity);
        plain.show();
        assertEquals(View.GONE, plain.findViewById(R.id.title).getVisibility());
    }

    @Test
    public void loadingDialogShowsItsMessageOnlyWhenGiven() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage("加载中");
        dialog.show();
        TextView text = dialog.findViewById(R.id.progress_loading_txt);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("加载中", text.getText().toString());

        LoadingDialog silent = new LoadingDialog(activity);
        silent.show();
        assertEquals(View.GONE, silent.findViewById(R.id.progress_loading_txt).getVisibility());
    }

    @Test
    public void titleBarShowsTextsAndItsLeftButtonGoesBackUnlessTold() {
        TitleBar bar = new TitleBar(activity, (AttributeSet) null);
        activity.setContentView(bar);
        bar.setTitle("预习");
        assertEquals("预习", ((TextView) bar.findViewById(R.id.centerTxt)).getText().toString());
        TextView right = bar.findViewById(R.id.txt_right);
        assertEquals(View.GONE, right.getVisibility());
        bar.setRightText(R.string.confirm_ok, click);
        right.performClick();
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(R.id.txt_right, calls.get(0));

        bar.setLeftImage(R.drawable.title_bar_back, click);
        bar.findViewById(R.id.img_left).performClick();
        assertEquals(R.id.img_left, calls.get(1));
        assertFalse(activity.isFinishing());
        bar.setLeftImage(R.drawable.title_bar_back, null);
        bar.findViewById(R.id.img_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
