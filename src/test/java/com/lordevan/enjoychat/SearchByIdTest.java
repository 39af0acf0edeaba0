/*
 * Drives the dashboard's search-by-ID dialog on MainActivity for signed-in user "me". It checks
 * the validation messages, the card shown for a found user, and what tapping that card does: it
 * offers to add a new user as a friend, refuses an existing friend, and refuses a blocked user.
 * search() opens a fresh dialog each time and keeps it in a field, so tapCard() clicks the card of
 * that same dialog. A friendship is checked through the matching entries written under both users'
 * friends.
 */
package com.lordevan.enjoychat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lordevan.enjoychat.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Search a user by profile ID from the dashboard and add them as a friend. */
public class SearchByIdTest extends AppTestBase {
    private MainActivity main;
    /**
     * The latest search dialog; tapCard() works only after search() has set it.
     */
    private Dialog dialog;

    /** Searches the ID in a fresh search dialog; returns the error or, when found, the card's name. */
    private String search(String id) {
        main.homeFragment.searchByIdButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_profile_id)).setText(id);
        dialog.findViewById(R.id.btn_search).performClick();
        idle();
        // Joins the text of the error view and of the user card. The expected results, such as
        // "Bobby\n" for ID 222 or "User not found\n" for 999, show that only one of the two gives
        // text per search.
        return texts(dialog.findViewById(R.id.errorText)) + texts(dialog.findViewById(R.id.userCardView));
    }

    /** Taps the found user's card; returns the message shown. */
    private AlertDialog tapCard() {
        dialog.findViewById(R.id.userCardView).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog alert) {
        return shadowOf(alert).getMessage().toString();
    }

    @Test
    public void searchesAndAddsFriend() {
        signedIn("me");
        put("users/me", user("me", "Myself", "111", true));
        put("users/bob", user("bob", "Bobby", "222", true));
        put("users/carl", user("carl", "Carlos", "333", true));
        // Carl is blocked by me; the last check uses this.
        put("users/me/blocked/carl", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // Searching for one's own ID, 111, counts as invalid, the same as a blank ID.
        assertEquals("Invalid Profile ID\n", search("111"));
        assertEquals("Invalid Profile ID\n", search(" "));
        assertEquals("User not found\n", search("999"));
        assertEquals("Bobby\n", search("222"));
        AlertDialog ask = tapCard();
        assertEquals("Do you want add as friend?", message(ask));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The friendship is stored on both sides under the same value, "me_bob", with the adder's
        // ID first.
        assertEquals("me_bob", get("users/me/friends/bob"));
        assertEquals("me_bob", get("users/bob/friends/me"));
        assertEquals("Friend added successfully", message(ShadowAlertDialog.getLatestAlertDialog()));

        // A new search is needed because tapCard() acts on the dialog saved by the latest search.
        search("222");
        assertEquals("You have already added this person as a friend", message(tapCard()));
        // A blocked user still appears in the search results; the block only shows when the card
        // is tapped.
        assertEquals("Carlos\n", search("333"));
        assertEquals("You have blocked this person.", message(tapCard()));
    }
}
