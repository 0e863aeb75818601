/*
 * Stores three independent flags in one preferences file, each with a getter and a setter under
 * its own key.
 */
package com.pritania.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.MyApplication;

/**
 * Whether the new-user guide, the exchange guide and the exchange-bidding guide are done.
 */
public class SpGuide {
    /**
     * Opened on each call through the application context, so MyApplication.onCreate must have run
     * first.
     */
    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("sp_guide", Context.MODE_PRIVATE);
    }

    public static boolean isGuide() {
        // Each flag reads false until its setter has stored true, so on a fresh install all three
        // read as not done.
        return sp().getBoolean("guide", false);
    }

    public static void setGuide(boolean guide) {
        sp().edit().putBoolean("guide", guide).apply();
    }

    public static boolean isGuideExchange() {
        return sp().getBoolean("guide_exchange", false);
    }

    public static void setGuideExchange(boolean guide) {
        sp().edit().putBoolean("guide_exchange", guide).apply();
    }

    public static boolean isGuideExchangeBidding() {
        return sp().getBoolean("guide_exchange_bidding", false);
    }

    public static void setGuideExchangeBidding(boolean guide) {
        sp().edit().putBoolean("guide_exchange_bidding", guide).apply();
    }
}
