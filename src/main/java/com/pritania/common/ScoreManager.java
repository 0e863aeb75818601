/*
 * Keeps reward counters in a preferences file opened through the Context each caller passes,
 * unlike the Sp classes, which use the application context. Each counter grows by one per add
 * call, the hit record is kept as Gson JSON, and getScore reads through SpScore.
 */
package com.pritania.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pritania.cache.score.SpScore;
import com.pritania.entity.GetHitBean;

import java.util.Random;

/**
 * Reward counters and amounts of the reward-video chains.
 */
public class ScoreManager {
    // Active points granted for watching a video on quit.
    private static final int ACTIVE_ON_QUIT = 10;
    private static final ScoreManager instance = new ScoreManager();
    private final Random random = new Random();

    public static ScoreManager getInstance() {
        return instance;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences("sp_score_manager", Context.MODE_PRIVATE);
    }

    // A random score from 1.0 to 5.0 with one decimal.
    public double addRandomScore(Context context) {
        // nextInt(41) gives 0 to 40, so the numerator runs from 10 to 50; a draw of 23 yields 3.3.
        // Nothing is stored.
        return (10 + random.nextInt(41)) / 10.0;
    }

    public int getCriticalTimes(Context context) {
        return sp(context).getInt("critical_times", 0);
    }

    public void addCriticalTimes(Context context) {
        // Reads the current count, default 0, and writes it back plus one, so the first call
        // stores 1.
        sp(context).edit().putInt("critical_times", getCriticalTimes(context) + 1).apply();
    }

    public int getTimes(Context context) {
        return sp(context).getInt("times", 0);
    }

    public void addTimes(Context context) {
        sp(context).edit().putInt("times", getTimes(context) + 1).apply();
    }

    public GetHitBean getHitRecordBean(Context context) {
        // With nothing saved, the string is null and Gson returns null instead of a bean.
        return new Gson().fromJson(sp(context).getString("hit_record", null), GetHitBean.class);
    }

    public void saveHitRecordBean(Context context, GetHitBean bean) {
        sp(context).edit().putString("hit_record", new Gson().toJson(bean)).apply();
    }

    public double getScore() {
        return SpScore.getScore();
    }

    public int addActiveOnQuit() {
        return ACTIVE_ON_QUIT;
    }
}
