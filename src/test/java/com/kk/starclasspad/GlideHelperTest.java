package com.kk.starclasspad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GlideHelperTest {

    @After
    public void tearDown() {
        GlideHelper.tearDown();
    }

    @Test
    public void loadsALocalPictureIntoAnImageView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        File file = new File(activity.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView image = new ImageView(activity);
        activity.setContentView(image);

        GlideRequests requests = GlideHelper.with(activity);
        requests.load3(file).into(image);
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(8 / 6f, shown.getWidth() / (float) shown.getHeight(), 0.01);
    }

    @Test
    public void sharedNoTransformationOptionsDoNotTransform() {
        assertFalse(GlideRequestOptions.cachedDontTransform().isTransformationAllowed());
    }
}
