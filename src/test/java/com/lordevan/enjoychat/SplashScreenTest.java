/*
 * Covers the two paths through SplashScreen. When online, it shows the version text and starts
 * MainActivity after a delay. When offline, it shows a dialog whose retry view keeps the dialog
 * open until a network is active again; after that, retry dismisses it and the splash goes on to
 * MainActivity. Connectivity is switched with the ConnectivityManager shadow, and the original
 * network info is put back for the second half.
 */
package com.lordevan.enjoychat;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.lordevan.enjoychat.Activity.MainActivity;
import com.lordevan.enjoychat.Activity.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The splash shows the version and opens MainActivity after 2 s, or waits for a connection. */
public class SplashScreenTest extends AppTestBase {

    @Test
    public void showsVersionThenOpensMainScreen() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("v 1.0", ((TextView) splash.findViewById(R.id.TextViewBottomVersion)).getText().toString());
        // Nothing is started right away, so the launch must be delayed.
        assertNull(started(splash));
        // Waits 2500 ms of real time, half a second longer than the 2 s delay, before checking the
        // launch.
        Thread.sleep(2500);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void offlineDialogContinuesOnlyOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default active network so it can be restored once the offline dialog has been
        // checked.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView retry = dialog.findViewById(R.id.update);
        retry.performClick();
        // With no active network, a retry leaves the dialog showing.
        assertTrue(dialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        assertFalse(dialog.isShowing());
        Thread.sleep(2500);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }
}
