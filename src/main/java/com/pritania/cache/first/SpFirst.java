/*
 * Stores one boolean, first_main, in its own preferences file through the application context.
 */
package com.pritania.cache.first;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.MyApplication;

public class SpFirst {
    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("sp_first", Context.MODE_PRIVATE);
    }

    public static boolean getIsFirstMain() {
        // Reads false until saveIsFirstMain has stored a value.
        return sp().getBoolean("first_main", false);
    }

    public static void saveIsFirstMain(boolean first) {
        sp().edit().putBoolean("first_main", first).apply();
    }
}
