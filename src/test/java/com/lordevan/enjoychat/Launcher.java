/*
 * Replays a cold start from the launcher and records what appears. The splash is built from a
 * MAIN/LAUNCHER intent. After a wait, the activity it started is loaded by class name and built
 * with that same intent. The texts on the screen it reached, and on any dialog showing, are
 * printed. Both are then drawn into one bitmap and written out as a PNG.
 */
package com.lordevan.enjoychat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.lordevan.enjoychat.Activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone's launcher would, under Robolectric: SplashScreen first, then the
 * activity it opens after its 2 s pause. Prints the texts of the screen reached and saves it as
 * target/screen.png. Run with the README's start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        print("SplashScreen", splash.getWindow().getDecorView());
        // This is a real sleep, 500 ms past the splash's pause, so the splash has already asked
        // for its next activity.
        Thread.sleep(2500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started class is only known at run time, so it is loaded by name, and asSubclass
        // fails early if it is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        // Idling lets the new screen's queued work, such as a dialog, run before capture.
        shadowOf(getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        print(type.getSimpleName(), decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print("dialog", dialog.getWindow().getDecorView());
        // The bitmap takes the window's size after layout.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            // Centers the dialog: a 1080 x 1920 window and a 900 x 600 dialog give offsets of 90
            // and 660.
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /**
     * Prints a heading, then each non-empty line of the view tree's texts, indented.
     */
    private static void print(String title, View root) {
        System.out.println("== " + title);
        for (String text : AppTestBase.texts(root).split("\n")) {
            if (!text.isEmpty()) System.out.println("  " + text);
        }
    }
}
