package com.kk.starclasspad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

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
public class ViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countDownFormatsMinutesSecondsAndHours() {
        CountDownTimeView view = new CountDownTimeView(activity, 0);
        assertEquals("00:00", view.formatTime(0));
        assertEquals("01:05", view.formatTime(65_999));
        assertEquals("10:00", view.formatTime(600_000));
        assertEquals("1:02:05", view.formatTime(3_725_000));
        assertEquals("12:10:10", view.formatTime(43_810_000));
    }

    @Test
    public void countDownTicksEachSecondThenFliesOut() {
        CountDownTimeView view = new CountDownTimeView(activity, 3000);
        view.setCountDownViewListener(new CountDownTimeView.CountDownListener() {
            @Override
            public void onCountdownFinished() {
                calls.add("finished");
            }

            @Override
            public void onFlyOutFinished() {
                calls.add("flown out");
            }
        });
        activity.setContentView(view);
        TextView time = view.findViewById(R.id.tv_time);
        ImageView flyIn = view.findViewById(R.id.image_count_down_fly_in_svga);
        run(0);
        assertEquals("00:02", time.getText().toString());
        run(1000);
        assertEquals("00:01", time.getText().toString());
        assertEquals(View.GONE, flyIn.getVisibility());
        assertNull(flyIn.getDrawable());
        assertEquals(View.VISIBLE, view.findViewById(R.id.image_count_down_float_svga).getVisibility());
        run(1000);
        assertEquals("00:00", time.getText().toString());
        assertTrue(calls.isEmpty());
        run(1000);
        assertEquals(Arrays.asList("finished"), calls);
        assertEquals(View.GONE, view.findViewById(R.id.layout_count_down).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.image_count_down_fly_out_svga).getVisibility());
        run(1000);
        assertEquals(Arrays.asList("finished", "flown out"), calls);
    }

    /** left bars 1..8, then right bars 1..8 */
    private boolean[] enabled(AudioVolumeView view) {
        boolean[] bars = new boolean[16];
        for (int i = 0; i < 16; i++) {
            String name = (i < 8 ? "view_left_" : "view_right_") + (i % 8 + 1);
            bars[i] = view.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).isEnabled();
        }
        return bars;
    }

    @Test
    public void volumeLightsInnerBarsByLoudnessAndSweepsThemBackWhenQuiet() {
        AudioVolumeView view = new AudioVolumeView(activity);
        activity.setContentView(view);
        run(0);
        view.setProgress(30);
        run(100);
        boolean[] bars = enabled(view);
        for (int i = 0; i < 16; i++) {
            assertEquals("bar " + i, i % 8 >= 2, bars[i]);
        }
        view.setProgress(100);
        run(100);
        assertEquals(Arrays.toString(new boolean[16]), Arrays.toString(enabled(view)));
        view.setProgress(3);
        run(1000);
        assertFalse(Arrays.toString(enabled(view)).contains("false"));
    }

    @Test
    public void scaleTabShrinksAndFadesBetweenItsColours() {
        ScaleTab tab = new ScaleTab(activity);
        tab.setSelectedColor(0xFFFF0000);
        tab.setNormalColor(0xFF0000FF);
        assertEquals((int) (25 * activity.getResources().getDisplayMetrics().density + 0.5), tab.getPaddingLeft());
        tab.onSelected(0, 2);
        assertEquals(0xFFFF0000, tab.getCurrentTextColor());
        assertEquals(1f, tab.getScaleX(), 0);
        tab.onDeselected(0, 2);
        assertEquals(0xFF0000FF, tab.getCurrentTextColor());
        assertEquals(20f / 24f, tab.getScaleY(), 1e-6);
        tab.onLeave(0, 2, 0.5f, true);
        assertEquals(0xFF80007F, tab.getCurrentTextColor());
        assertEquals(0.9166667f, tab.getScaleX(), 1e-6);
        tab.onEnter(1, 2, 0.25f, true);
        assertEquals(0xFF3F00C0, tab.getCurrentTextColor());
        assertEquals(20f / 24f + 1f / 24f, tab.getScaleY(), 1e-6);
        tab.onEnter(1, 2, 1f, true);
        assertEquals(0xFFFF0000, tab.getCurrentTextColor());
    }

    @Test
    public void scrollViewReportsEachScrollToItsListener() {
        ObservableScrollView scroll = new ObservableScrollView(activity);
        View content = new View(activity);
        content.setMinimumHeight(1000);
        scroll.addView(content);
        scroll.setScrollViewListener((view, x, y, oldx, oldy) -> calls.add(x + "," + y + "," + oldx + "," + oldy));
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 100);
        scroll.scrollTo(0, 50);
        scroll.scrollTo(0, 5000);
        scroll.setScrollViewListener(null);
        scroll.scrollTo(0, 0);
        assertEquals(Arrays.asList("0,50,0,0", "0,900,0,50"), calls);
    }

    private static MotionEvent move(int pointers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 + i * 20;
            coords[i].y = 10;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pagerLooksAtMultiTouchEvenWhenAChildKeepsTheTouch() {
        final int[] intercepts = {0};
        MutipleTouchViewPager pager = new MutipleTouchViewPager(activity) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                intercepts[0]++;
                return super.onInterceptTouchEvent(ev);
            }
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(activity);
                page.setClickable(true);
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager);
        run(0);
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, intercepts[0]);
        pager.requestDisallowInterceptTouchEvent(true);
        pager.dispatchTouchEvent(move(1));
        assertEquals(1, intercepts[0]);
        pager.dispatchTouchEvent(move(2));
        assertEquals(2, intercepts[0]);
    }
}
