/*
 * Covers the main screen's first run and its profile card. The first test walks through the
 * notice, the name dialog and profile creation, including a name that is too short and a sign-in
 * that fails. The second seeds a stored user and starts the dashboard. It then checks the card,
 * the pictures, copying the profile ID, and a new ID after the old one is removed. The helpers
 * press the notice's agree button and submit a name to the dialog.
 */
package com.lordevan.enjoychat;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import app.preferences.PrefsHelper;

import com.google.firebase.auth.FirebaseAuth;
import com.lordevan.enjoychat.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;

/** The first run creates the profile; the dashboard shows it and copies the profile ID. */
public class DashboardTest extends AppTestBase {

    /** Agrees to the first run's notice: the name dialog. */
    private static Dialog nameDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        // The newest dialog after the agree click is the name entry.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the name field, presses OK and lets the result land, then returns the field so its
     * error can be checked.
     */
    private static EditText enter(Dialog dialog, String name) {
        EditText field = dialog.findViewById(R.id.et_username);
        field.setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
        return field;
    }

    @Test
    public void firstRunAsksNameAndCreatesProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("I Agree", ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).getText());
        Dialog dialog = nameDialog();
        EditText field = enter(dialog, "Ann");
        // Ann, three letters, is refused, and no user id is saved.
        assertEquals("Display name too short", field.getError().toString());
        assertEquals("", PrefsHelper.getString(app, "userid"));

        assertTrue(dialog.isShowing());
        // This subclass's c() hands back an object built around an IOException named offline, so
        // the next valid name goes through a failing path.
        main.firebaseAuth = new FirebaseAuth() {
            @Override
            public c.c.b.b.j.j<Void> c() {
                c.c.b.b.j.k<Void> offline = new c.c.b.b.j.k<>();
                offline.a(new java.io.IOException("offline"));
                return offline.a;
            }
        };
        enter(dialog, " Annabel ");
        // The failure saves no user id, and a new dialog replaces the old one for the retry.
        assertEquals("", PrefsHelper.getString(app, "userid"));
        dialog = ShadowDialog.getLatestDialog();
        // Back on the real instance, the same padded name succeeds and is stored trimmed.
        main.firebaseAuth = FirebaseAuth.getInstance();
        enter(dialog, " Annabel ");
        String id = PrefsHelper.getString(app, "userid");
        assertEquals("Annabel", PrefsHelper.getString(app, "name"));
        Map<?, ?> user = (Map<?, ?>) get("users/" + id);
        assertEquals("Annabel", user.get("name"));
        assertEquals(id, user.get("userid"));
        assertEquals(true, user.get("is_active"));
        // The card shows the name, then an ID line with the record's user_profile_id.
        assertTrue(texts(main.findViewById(R.id.contentPanel)).contains("Annabel\nID: " + user.get("user_profile_id") + "\n"));
    }

    /** Under native graphics, as the start draws the screen: the picture is a stored file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dashboardShowsUserAndCopiesProfileId() throws Exception {
        Map<String, Object> alice = user("u1", "Alice", "170000000123", true);
        // The thumbnail is a file URI from jpeg(), so the pictures load from a local file.
        alice.put("thumb_image", Uri.fromFile(jpeg()).toString());
        put("users/u1", alice);
        MainActivity main = start("u1").get();
        assertTrue(texts(main.findViewById(R.id.contentPanel)).contains("Alice\nID: 170000000123\n"));
        assertEquals("Alice", main.headerName.getText().toString());
        for (ImageView picture : new ImageView[]{main.findViewById(R.id.userImage), main.profileImage}) {
            // Both the card's picture and profileImage hold a bitmap 40 pixels wide.
            assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        }
        main.findViewById(R.id.clipCopy).performClick();
        assertEquals("170000000123", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Profile ID copied to clipboard", ShadowToast.getTextOfLatestToast());

        // Removing the profile ID makes the app write a fresh 12-digit one, and the card shows it.
        put("users/u1/user_profile_id", null);
        Object id = get("users/u1/user_profile_id");
        assertTrue(((String) id).matches("\\d{12}"));
        assertTrue(texts(main.findViewById(R.id.contentPanel)).contains("ID: " + id + "\n"));
    }
}
