package com.pritania.cache.permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.MyApplication;

/**
 * When the location prompt was last shown, and whether the system prompt has been shown.
 */
public class SpPermission {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("sp_permission", Context.MODE_PRIVATE);
    }

    // Due when no prompt was saved, or the last one is more than a day old.
    public static boolean isShowLocationPermission() {
        long time = sp().getLong("location_time", 0);
        return time == 0 || System.currentTimeMillis() - time > DAY;
    }

    public static void saveShowLocationPermissionTime() {
        sp().edit().putLong("location_time", System.currentTimeMillis()).apply();
    }

    public static boolean isShowOriginLocationPermission() {
        return sp().getBoolean("origin_location", false);
    }

    public static void saveIsShowOriginLocationPermission() {
        sp().edit().putBoolean("origin_location", true).apply();
    }
}
