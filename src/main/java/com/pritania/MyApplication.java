/*
 * Sets up process-wide state at launch. It keeps the application context, registers one
 * ActivityLifecycleHelper, and loads the stored score and active values into static fields.
 * Callers refresh those fields later through updateScore and updateActive.
 */
package com.pritania;

import android.app.Application;
import android.content.Context;

import com.pritania.cache.SpActive;
import com.pritania.cache.score.SpScore;

public class MyApplication extends Application {
    private static Context context;
    private static ActivityLifecycleHelper activityLifecycleHelper;
    // The user's score and activity as last stored.
    public static double score;
    public static int active;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before updateScore and updateActive, because SpScore and SpActive open their
        // preferences through getAppContext.
        context = getApplicationContext();
        activityLifecycleHelper = new ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(activityLifecycleHelper);
        updateScore();
        updateActive();
    }

    public static Context getAppContext() {
        return context;
    }

    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        return activityLifecycleHelper;
    }

    public static void updateScore() {
        score = SpScore.getScore();
    }

    public static void updateActive() {
        active = SpActive.getActive();
    }
}
