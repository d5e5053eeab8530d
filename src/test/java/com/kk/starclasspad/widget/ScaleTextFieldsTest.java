package com.kk.starclasspad.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kk.framework.view.ScaleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ScaleTextFieldsTest {

    @Test
    public void textSizesScaleFromTheDesignHeightOf720ToTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "20px").build();
        TextView[] fields = {new EditTextWithoutEnter(activity, attrs), new ScaleEditTextView(activity, attrs),
                new ScaleTextView(activity, attrs)};
        for (TextView field : fields) {
            assertEquals(field.getClass().getSimpleName(), 30f, field.getTextSize(), 0.01f);
        }
    }
}
