/*
 * Persists the user's active value as an int in its own preferences file, which MyApplication
 * reads at startup.
 */
package com.pritania.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.MyApplication;

public class SpActive {
    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("sp_active", Context.MODE_PRIVATE);
    }

    public static void saveActive(int active) {
        sp().edit().putInt("active", active).apply();
    }

    public static int getActive() {
        // Returns 0 until saveActive has run.
        return sp().getInt("active", 0);
    }
}
