package com.kk.starclasspad.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.kk.starclasspad.R;
import com.kk.starclasspad.StubServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class FillChildrenInfoActivityTest extends StubServerTestBase {

    @Test
    public void randomNamesFollowTheGenderAndAnEmptyNameIsRefused() throws Exception {
        login(PHONE);
        FillChildrenInfoActivity activity = Robolectric.buildActivity(FillChildrenInfoActivity.class).setup().get();
        Properties names = new Properties();
        names.load(RuntimeEnvironment.getApplication().getAssets().open("name.properties"));
        EditText name = activity.findViewById(R.id.et_name);
        for (int gender = 0; gender < 2; gender++) {
            chooseGender(activity, gender);
            List<String> list = Arrays.asList(names.getProperty(gender == 0 ? "boy" : "girl").split(","));
            for (int i = 0; i < 5; i++) {
                activity.findViewById(R.id.tv_random_name).performClick();
                assertTrue(name.getText() + " is a name for gender " + gender, list.contains(name.getText().toString()));
            }
        }

        fill(activity, " ", 1, 2016, 4, 1);
        assertEquals(text(R.string.please_input_name), nextToast(() -> activity.findViewById(R.id.tv_save).performClick()));
        assertFalse(activity.isFinishing());
        assertEquals(-1, com.kk.starclasspad.util.AppPreferences.getInstance().getUserInfo().getGender());
    }

    /** Types the name, picks the gender (menu position: 0 boy, 1 girl) and the birthday (month from 0). */
    public static void fill(FillChildrenInfoActivity activity, String name, int gender, int year, int month, int day) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        chooseGender(activity, gender);
        activity.findViewById(R.id.tv_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseGender(FillChildrenInfoActivity activity, int position) {
        activity.findViewById(R.id.tv_gender).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lvList);
        shadowOf(Looper.getMainLooper()).idle();
        items.performItemClick(items.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
