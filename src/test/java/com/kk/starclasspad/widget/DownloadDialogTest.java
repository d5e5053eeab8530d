package com.kk.starclasspad.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ImageView;

import com.kk.framework.image.AnimatedImageLoader;
import com.kk.framework.image.FrameAnimDrawable;
import com.kk.framework.image.listener.FrameListener;
import com.kk.starclasspad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
    // the solid colours of assets/classroom/course_loading.png's three frames
    private static final int[] FRAME_COLOURS = {0xff4285f4, 0xfffbbc05, 0xff34a853};

    @Test
    public void loadingImagePlaysTheAnimatedPngFrameByFrame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadDialog dialog = new DownloadDialog(activity);
        dialog.dismiss(); // before it was ever shown
        dialog.show();
        ImageView image = dialog.findViewById(R.id.image_download_zip);
        FrameAnimDrawable drawable = awaitAnimation(image, null);
        assertEquals(3, drawable.getFrames().size());
        Canvas canvas = new Canvas(Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < FRAME_COLOURS.length; i++) {
            image.draw(canvas);
            assertEquals(FRAME_COLOURS[i], drawable.getCachedFrame(i).getPixel(10, 10));
            idle(200);
        }

        // one loop only: start, the loop's end, then stop
        final List<String> calls = new ArrayList<>();
        AnimatedImageLoader.getInstance(activity).displayWithConfigAndListener("assets://classroom/course_loading.png",
                image, new AnimatedImageLoader.AnimationConfig(1, true, true), new FrameListener() {
                    @Override public void onStart(FrameAnimDrawable d) { calls.add("start"); }
                    @Override public void onStop(FrameAnimDrawable d) { calls.add("stop"); }
                    @Override public void onFinish(FrameAnimDrawable d) { calls.add("finish"); }
                });
        drawable = awaitAnimation(image, drawable);
        for (int i = 0; i < FRAME_COLOURS.length; i++) {
            image.draw(canvas);
            idle(200);
        }
        assertEquals(Arrays.asList("start", "finish", "stop"), calls);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // the image is loaded on a worker thread of the image loader, then set on the main thread
    private static FrameAnimDrawable awaitAnimation(ImageView image, FrameAnimDrawable old) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            idle(0);
            FrameAnimDrawable d = FrameAnimDrawable.fromImageView(image);
            if (d != null && d != old && d.isRunning()) {
                return d;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no animation on " + image.getDrawable());
    }
}
