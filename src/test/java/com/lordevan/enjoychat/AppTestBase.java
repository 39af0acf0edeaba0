package com.lordevan.enjoychat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import app.preferences.PrefsHelper;

import com.lordevan.enjoychat.Activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the job tests: a fresh in-memory database and sign-in for every test, and
 * helpers to write and read the database and to find texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void resetServices() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (Class<?> type : new Class<?>[]{c.c.d.n.i.class, com.google.firebase.auth.FirebaseAuth.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs what is posted to the main looper. */
    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Stores the signed-in user as the app does after creating the profile. */
    protected void signedIn(String userId) {
        PrefsHelper.putString(app, "userid", userId);
    }

    /** Writes a value at a path of the database. */
    protected static void put(String path, Object value) {
        c.c.d.n.i.b().c().q(path).u(value);
        idle();
    }

    /** A user node as the app writes it. */
    protected static Map<String, Object> user(String id, String name, String profileId, boolean active) {
        Map<String, Object> user = new HashMap<>();
        user.put("name", name);
        user.put("userid", id);
        user.put("age", 0);
        user.put("gender", "");
        user.put("about", "");
        user.put("thumb_image", "");
        user.put("last_log_in", System.currentTimeMillis() - 3 * 60 * 60 * 1000L);
        user.put("is_active", active);
        user.put("is_chatting", false);
        user.put("current_chat_id", "");
        user.put("user_profile_id", profileId);
        return user;
    }

    /** Reads the value at a path of the database (after running pending work). */
    protected static Object get(String path) {
        idle();
        AtomicReference<Object> value = new AtomicReference<>();
        c.c.d.n.i.b().c().q(path).b(new c.c.d.n.t() {
            @Override
            public void b(c.c.d.n.b_2 snapshot) {
                value.set(snapshot.e());
            }

            @Override
            public void a(c.c.d.n.c_2 error) {
            }
        });
        idle();
        return value.get();
    }

    /** The activity that the given one started last, as its intent. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every visible text below a view, joined by newlines. */
    protected static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** MainActivity started for a stored user, its dashboard shown. */
    protected ActivityController<MainActivity> start(String userId) {
        signedIn(userId);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /** Opens the Profile screen from the drawer's menu. */
    protected static void openProfile(MainActivity main) {
        main.drawerLayout.openDrawer(GravityCompat.START);
        ((ViewGroup) main.navigationView).getChildAt(1).performClick();
        idle();
    }

    /** A real 40x30 JPEG file. */
    protected static File jpeg() throws Exception {
        File jpeg = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        return jpeg;
    }

    /** A gallery pick: a content uri whose DATA column gives a real 40x30 JPEG file. */
    protected Uri pickedImage() throws Exception {
        return picked(jpeg().getPath());
    }

    /** A gallery pick whose DATA column gives this path (null when the gallery has none). */
    protected Uri picked(String path) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(List.of(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{path}});
        Uri picked = Uri.parse("content://gallery/" + path);
        shadowOf(app.getContentResolver()).setCursor(picked, cursor);
        return picked;
    }
}
