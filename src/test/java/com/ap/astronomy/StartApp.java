package com.ap.astronomy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ap.astronomy.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, as Android would: Robolectric with the real manifest creates App and
 * launches SplashActivity; the main looper is idled until a screen routes on. Each screen reached is
 * drawn to target/screens/NAME.png and its name printed. The server setting ("astronomy.server",
 * default http://127.0.0.1:8080) points at the running backend stand-in. Run:
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most 5 screens are followed. The walk stops early once a screen starts nothing.
        for (int screen = 0; activity != null && screen < 5; screen++) {
            shot(activity);
            Intent next = null;
            // Up to 150 polls of 100 ms give each screen about 15 s. The sleep lets background
            // work finish, and idle() then runs what it posted to the main thread.
            for (int i = 0; i < 150 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // The next screen is built from the class named in the intent, so the route is
            // followed as Android would.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void shot(Activity activity) throws Exception {
        // Idling first lets pending layout and drawing run before the capture.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The decor may not be laid out yet and have zero size. createBitmap rejects zero sizes,
        // so the bitmap is at least 320×480.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 320), Math.max(decor.getHeight(), 480),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named by the simple class name, so a screen reached twice overwrites its own
        // shot.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName());
    }
}
