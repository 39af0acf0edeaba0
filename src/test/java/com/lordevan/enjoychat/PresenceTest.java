/*
 * Follows the signed-in user's is_active flag through the dashboard's life cycle and its back key.
 * The user starts inactive and is set active when shown, inactive on leaving, and active again on
 * resume. Back from Profile restarts the dashboard, and confirming exit there clears the flag and
 * moves the task to the back.
 */
package com.lordevan.enjoychat;

import android.app.AlertDialog;
import android.content.Intent;

import com.lordevan.enjoychat.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Online while shown, offline on leaving; back from Profile restarts, back on the dashboard exits. */
public class PresenceTest extends AppTestBase {

    @Test
    public void presenceFollowsScreenAndExit() {
        // Seeded as inactive, so the first assert shows that starting sets the flag.
        put("users/u1", user("u1", "Alice", "1", false));
        ActivityController<MainActivity> controller = start("u1");
        MainActivity main = controller.get();
        assertEquals(true, get("users/u1/is_active"));
        controller.userLeaving();
        assertEquals(false, get("users/u1/is_active"));
        controller.pause().resume();
        assertEquals(true, get("users/u1/is_active"));

        openProfile(main);
        main.onBackPressed();
        // Back from Profile restarts MainActivity through a new intent.
        Intent restart = started(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // The restarted dashboard is built from that intent, so back now asks to exit.
        main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        idle();
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Really Exit?", shadowOf(exit).getTitle());
        // Confirming exit marks the user offline and sends the task to the back.
        exit.getButton(BUTTON_POSITIVE).performClick();
        assertEquals(false, get("users/u1/is_active"));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }
}
