/*
 * Persists a single token string in its own preferences file through the application context.
 */
package com.pritania.cache.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.MyApplication;

public class SpToken {
    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("sp_token", Context.MODE_PRIVATE);
    }

    public static void saveToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static String getToken() {
        // Returns an empty string, not null, when no token was saved.
        return sp().getString("token", "");
    }
}
