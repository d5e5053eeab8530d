package com.kk.framework.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 锁屏/解锁广播：记录屏幕是否锁着
 */
public class LockScreenReceiver extends BroadcastReceiver {

    private static boolean screenLocked;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            screenLocked = true;
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            screenLocked = false;
        }
    }

    public static boolean isScreenLocked() {
        return screenLocked;
    }
}
