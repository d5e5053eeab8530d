package com.kk.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.kk.framework.image.BitmapListCache;
import com.kk.framework.model.TimestampTypeAdapter;
import com.kk.framework.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    static class Lesson {
        String name;
        Timestamp start;
    }

    @Test
    public void permissionsAreCheckedAndOnlyMissingOnesRequested() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA));

        String[] wanted = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        assertFalse(PermissionUtils.requestPermissions(activity, wanted, 7));
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(PermissionUtils.requestPermissions(activity, wanted, 8));
    }

    @Test
    public void jsonIsReadWithTheSharedGsonAndTimestampsKeepTheirTextForm() {
        Lesson lesson = GsonUtils.fromJson("{\"name\":\"Unit 3\"}", Lesson.class);
        assertEquals("Unit 3", lesson.name);
        try {
            GsonUtils.fromJson("{\"name\":", Lesson.class);
            fail();
        } catch (JsonSyntaxException expected) {
        }

        Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).create();
        Lesson read = gson.fromJson("{\"start\":\"2021-03-04 18:30:05\"}", Lesson.class);
        assertEquals("{\"start\":\"2021-03-04 18:30:05\"}", gson.toJson(read));
        for (String bad : new String[]{"{\"start\":{}}", "{\"start\":\"04/03/2021\"}"}) {
            try {
                gson.fromJson(bad, Lesson.class);
                fail(bad);
            } catch (JsonParseException expected) {
            }
        }
    }

    @Test
    public void storageDirsAreMadeUnderExternalStorageWithNoMediaMarker() {
        String root = Environment.getExternalStorageDirectory() + "/sampleco/sampleapppad/";
        assertEquals(root, AppStorageDirs.rootDir);
        assertEquals(root + "cache/log/", AppStorageDirs.logDir);
        for (String dir : new String[]{AppStorageDirs.logDir, AppStorageDirs.videoDir, AppStorageDirs.publicVideoDir}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
        assertTrue(new File(AppStorageDirs.cacheDir, ".nomedia").isFile());
    }

    @Test
    public void userCopyKeepsTheMvpCount() {
        UserInfoModel user = new UserInfoModel();
        user.setMvps(3);
        assertEquals(user, user.copy());
    }

    @Test
    public void bitmapListCacheKeepsTheFirstListPerKey() {
        BitmapListCache cache = BitmapListCache.getInstance();
        ArrayList<BitmapDrawable> first = new ArrayList<>();
        cache.putList("a", first);
        cache.putList("a", new ArrayList<BitmapDrawable>());
        cache.putList("b", new ArrayList<BitmapDrawable>());
        assertSame(first, cache.getList("a"));
        cache.removeList("a");
        assertNull(cache.getList("a"));
        cache.clear();
        assertNull(cache.getList("b"));
    }
}
