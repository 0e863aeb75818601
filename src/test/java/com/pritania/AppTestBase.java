package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.pritania.activity.MainActivity;
import com.pritania.cache.score.SpScore;
import com.pritania.common.ScoreManager;
import com.pritania.config.Config;
import com.pritania.config.Constant;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it.
 */
public abstract class AppTestBase {
    protected BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = BackendServer.start(0, "stubs/server/backend/seed.json");
        Config.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        AdConfig.OPEN_AD = true;
        Constant.IS_SKIN = true;
        Constant.APP_CLOSE = false;
        Config.INSERT_TIME = 60;
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.stop();
    }

    protected ActivityController<MainActivity> main;

    protected MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(main);
        return main.get();
    }

    // Starts MainActivity once to log in, then again as a logged-in user whose location prompt is done,
    // and waits for its score refresh.
    protected MainActivity loggedInMain() {
        startMain();
        waitFor(SpUser::checkLogin);
        SpScore.saveScore(-1);
        MainActivity activity = startMain();
        waitFor(() -> SpScore.getScore() >= 0);
        return activity;
    }

    // The positive button's text of the latest alert dialog that shows, or "".
    protected static String positive() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? "" : dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
    }

    // Makes ScoreManager's random score 1.0.
    protected static void fixRandomScore() {
        try {
            Field random = ScoreManager.class.getDeclaredField("random");
            random.setAccessible(true);
            random.set(ScoreManager.getInstance(), new Random() {
                @Override
                public int nextInt(int bound) {
                    return 0;
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // Sets one of ScoreManager's counters.
    protected static void saveCount(String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_score_manager", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    // Clicks a button of the latest alert dialog.
    protected static void clickDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper in real time for the given milliseconds.
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // Runs the main looper until the condition holds (the app's HTTP calls run on other threads).
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            runFor(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }
}
