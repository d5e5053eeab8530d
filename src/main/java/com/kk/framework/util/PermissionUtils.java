/*
 * Checks and requests Android runtime permissions through ActivityCompat. Below API 23 permissions
 * are granted at install time, so both methods return true without checking.
 */
package com.kk.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

/**
 * 运行时权限工具类
 */
public class PermissionUtils {

    private PermissionUtils() {

    }

    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int perm = ActivityCompat.checkSelfPermission(context, permission);
        // Any state other than PERMISSION_DENIED counts as granted.
        if (perm == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        return true;
    }

    public static boolean requestPermissions(Activity act, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //Build.VERSION_CODES.M = 23
            return true;
        }
        // Only permissions that are currently denied are requested. A false result means the
        // system dialog was started, and the outcome arrives later in the activity's
        // onRequestPermissionsResult with requestCode.
        ArrayList<String> permList = new ArrayList<>();
        for(String permission : permissions) {
            int perm = ActivityCompat.checkSelfPermission(act, permission);
            if (perm == PackageManager.PERMISSION_DENIED) {
                permList.add(permission);
            }
        }
        if (permList.size() > 0) {
            ActivityCompat.requestPermissions(act, permList.toArray(new String[permList.size()]), requestCode);
            return false;
        }
        return true;
    }
}
