package com.kk.starclasspad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kk.framework.model.ClassRoomEnterBean;
import com.kk.starclasspad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomWidgetsTest {

    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    /** The star spins forever: unpaused, its frames drive the clock far past the time asked. */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private GetMVPView mvp(String... names) {
        List<ClassRoomEnterBean.DataBean.StudentListBean> students = new ArrayList<>();
        for (String name : names) {
            ClassRoomEnterBean.DataBean.StudentListBean student = new ClassRoomEnterBean.DataBean.StudentListBean();
            student.setStudentName(name);
            students.add(student);
        }
        GetMVPView view = new GetMVPView(activity, students);
        view.setGetMVPViewListener(() -> calls.add("finished"));
        activity.setContentView(view);
        return view;
    }

    private static void idle(long ms) {
        for (long step = 0; step < ms; step += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void assertStill(View star) {
        float angle = star.getRotation();
        idle(100);
        assertEquals(angle, star.getRotation(), 0);
    }

    /** One movie (1 s), then the celebration loops: 3 for one or two names, finishing on the 2nd repeat (at 3 s). */
    @Test
    public void mvpNamesFlyInAndTheCelebrationEndsAfterItsLoops() {
        GetMVPView view = mvp("Lily", "Max");
        TextView first = view.findViewById(R.id.text_name1);
        assertEquals("Lily", first.getText().toString());
        idle(50);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(first.getTranslationY() > 0); // on its way up from the start view at the bottom
        assertEquals(View.VISIBLE, view.findViewById(R.id.text_name2).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.text_name3).getVisibility());
        idle(2500);
        assertEquals(View.VISIBLE, view.findViewById(R.id.image_mvp_svga2).getVisibility());
        assertTrue(calls.isEmpty());
        idle(600);
        assertEquals(Arrays.asList("finished"), calls);
        for (int id : new int[]{R.id.text_name1, R.id.text_name2, R.id.image_get_mvp_star, R.id.image_mvp_svga1, R.id.image_mvp_svga2}) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
        assertStill(view.findViewById(R.id.image_get_mvp_star));
    }

    @Test
    public void mvpStarStopsSpinningWhenTheViewGoes() {
        View star = mvp("Lily").findViewById(R.id.image_get_mvp_star);
        idle(50);
        activity.setContentView(new View(activity));
        assertStill(star);
    }

    /** Three names come in one after another; the celebration then loops 5 times and ends on the 4th repeat (5 s). */
    @Test
    public void threeMvpsEnterStaggeredAndCelebrateLonger() {
        GetMVPView view = mvp("Lily", "Max", "Coco");
        assertEquals(View.INVISIBLE, view.findViewById(R.id.text_name1).getVisibility());
        idle(800);
        assertEquals(View.VISIBLE, view.findViewById(R.id.text_name2).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.text_name3).getVisibility());
        idle(3900);
        assertTrue(calls.isEmpty());
        idle(400);
        assertEquals(Arrays.asList("finished"), calls);
        assertEquals(View.GONE, view.findViewById(R.id.text_name3).getVisibility());
    }
}
