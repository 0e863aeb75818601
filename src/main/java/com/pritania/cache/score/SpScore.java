/*
 * Persists the score as text in its own preferences file.
 */
package com.pritania.cache.score;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.MyApplication;

public class SpScore {
    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("sp_score", Context.MODE_PRIVATE);
    }

    public static void saveScore(double score) {
        // The double is stored as its String.valueOf text, so 2.5 becomes "2.5" and getScore
        // parses it back exactly. With nothing saved, the default "0" parses to 0.0.
        sp().edit().putString("score", String.valueOf(score)).apply();
    }

    public static double getScore() {
        return Double.parseDouble(sp().getString("score", "0"));
    }
}
