/*
 * Keeps one running count in its own preferences file.
 */
package com.pritania.core.card_compose.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.MyApplication;

public class SpCardCompose {
    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("sp_card_compose", Context.MODE_PRIVATE);
    }

    // Counts the rewarded views that count towards drawing a card.
    public static void addDrawCardShowTimes() {
        // Reads the stored count, 0 if absent, and writes it back plus one, so the first call
        // stores 1.
        sp().edit().putInt("draw_card_show_times", sp().getInt("draw_card_show_times", 0) + 1).apply();
    }
}
