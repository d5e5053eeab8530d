package com.kk.starclasspad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.kk.framework.util.SettingManager;
import com.kk.starclasspad.build.ServerUrl;
import com.kk.starclasspad.util.AppPreferences;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Start command (README): the stand-in server, then the app from its launcher on a tablet screen; the first screen
 * (the privacy consent) and, after agreeing, the login screen are written to target/start-screen.png and
 * target/login-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class StartScreenTest {

    @Test
    public void firstStartAsksForConsentThenShowsTheLogin() throws Exception {
        StubServer server = StubServer.start();
        try {
            AppPreferences.getInstance().putString(ServerUrl.SERVER_URL_KEY, server.baseUrl());
            UMConfigure.appKey = null;
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            Dialog consent = ShadowDialog.getLatestDialog();
            assertTrue(consent.isShowing());
            snapshot(activity, consent, "target/start-screen.png");

            consent.findViewById(R.id.tv_agree).performClick();
            assertTrue(SettingManager.getInstance().getBoolean("is_agree"));
            assertNotNull(UMConfigure.appKey);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(activity.findViewById(R.id.et_phone));
            snapshot(activity, null, "target/login-screen.png");
        } finally {
            server.stop();
        }
    }

    /** Draws the activity's window, and the dialog's over it, into a PNG. */
    private static void snapshot(Activity activity, Dialog dialog, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            dialog.getWindow().getDecorView().draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        assertEquals(1280, bitmap.getWidth());
    }
}
