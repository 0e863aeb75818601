/*
 * Launches the package's launcher activity under Robolectric with native graphics and lets the app
 * run in real time. Before launching, it takes the base URL from app.baseUrl if that property is
 * set and gives the device a fixed ANDROID_ID. After the run it walks the window's view tree, and
 * the latest dialog's if one is still showing. Native graphics mode is what lets the final draw
 * produce real pixels for the saved image.
 */
package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would and runs it in real time:
 * mvn test -Dtest=AppLauncher -Dapp.seconds=N [-Dapp.baseUrl=http://127.0.0.1:8080/]
 * Prints the visible views and writes target/app/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // If app.baseUrl is not set, the built-in base URL is kept.
        Config.BASE_URL = System.getProperty("app.baseUrl", Config.BASE_URL);
        // The ID must not be empty: with an empty ANDROID_ID the app stores no login, as
        // MainActivityTest shows.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "launcher-device");
        // The activity class is resolved from the manifest's launcher intent, so the launch
        // follows whatever entry activity the package declares.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, resume and visible, the same steps a real launch goes
        // through.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The run length is app.seconds, 5 by default, so the default gives a 5000 ms window.
        long end = System.currentTimeMillis() + Long.getLong("app.seconds", 5) * 1000;
        while (System.currentTimeMillis() < end) {
            // Each round advances the paused looper clock by 50 ms and then sleeps 50 ms of wall
            // time. This lets both delayed UI work and callbacks posted from network threads run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        print(activity.getWindow().getDecorView(), "");
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "dialog: ");
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap uses the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/app").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/app/main.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/app/main.png");
    }

    /**
     * Prints the tree depth first, indenting two spaces per level. An invisible or gone view hides
     * its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resources, get a name. Framework ids and
        // View.NO_ID (-1, whose top byte is 0xff) print without one.
        String name = (view.getId() >>> 24) != 0x7f ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Buttons extend TextView, so their labels are printed too.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + name + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
