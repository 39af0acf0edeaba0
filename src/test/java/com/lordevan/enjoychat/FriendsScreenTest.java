/*
 * Tests the dashboard's friends screen and toolbar badge over a seeded set of users. Me has
 * friends bob, who is active, and ann, who is not, under differently ordered chat ids, and carl is
 * blocked. The first test checks both lists, opening a friend's chat and unblocking. It also
 * checks that the lists stop following the store once the activity is destroyed. The second test
 * checks the badge count.
 */
package com.lordevan.enjoychat;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordevan.enjoychat.Activity.ChatActivity;
import com.lordevan.enjoychat.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The friends screen with its blocked list, and the friends badge on the dashboard. */
public class FriendsScreenTest extends AppTestBase {

    /**
     * Seeds four users; the friend values are chat ids, me_bob and ann_me, one with me first and
     * one with me last.
     */
    private ActivityController<MainActivity> dashboard() {
        put("users/me", user("me", "Myself", "111", true));
        put("users/bob", user("bob", "Bobby", "222", true));
        put("users/ann", user("ann", "Annie", "333", false));
        put("users/carl", user("carl", "Carlos", "444", true));
        put("users/me/friends", Map.of("bob", "me_bob", "ann", "ann_me"));
        put("users/me/blocked/carl", true);
        return start("me");
    }

    @Test
    public void listsFriendsAndBlockedUsers() {
        // Only bob's chat has a last message, with a fixed time so the date text can be worked
        // out.
        put("chats/me_bob/messages/m1", Map.of("message", "hello", "message_type", "text", "seen", true,
                "from", "bob", "time", 1700000000000L));
        ActivityController<MainActivity> controller = dashboard();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.friends);
        idle();
        assertEquals("Friends", main.toolbar.getTitle().toString());
        RecyclerView friends = main.findViewById(R.id.friendsList);
        // Annie has no messages, so her preview and time lines are empty.
        assertEquals("Annie\n\n", texts(friends.getChildAt(0)));
        View bob = friends.getChildAt(1);
        // The expected date is formatted here with the row's pattern, so the test does not depend
        // on the time zone.
        assertEquals("Bobby\nhello\n" + new java.text.SimpleDateFormat("MMM dd, h:mm aa").format(1700000000000L)
                + "\n", texts(bob));
        // Bob is active and Ann is not, so only bob's online icon shows.
        assertEquals(View.VISIBLE, bob.findViewById(R.id.online_icon).getVisibility());
        assertEquals(View.GONE, friends.getChildAt(0).findViewById(R.id.online_icon).getVisibility());
        bob.performClick();
        // Tapping a friend starts the chat with that friend's chat id and the friend flag as the
        // string "true".
        Intent chat = started(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("me_bob", chat.getStringExtra("chat_id"));
        assertEquals("true", chat.getStringExtra("friend"));
        // Leaving for the chat keeps me shown as active.
        controller.userLeaving();
        assertEquals(true, get("users/me/is_active"));

        RecyclerView blocked = main.findViewById(R.id.recycleuserList);
        assertEquals("Carlos\n", texts(blocked));
        // Tapping a blocked user asks before unblocking; yes removes the only entry, so the
        // blocked node goes null and the list empties.
        blocked.getChildAt(0).performClick();
        AlertDialog unblock = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want unblock friend?", shadowOf(unblock).getMessage().toString());
        unblock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(get("users/me/blocked"));
        assertEquals(0, blocked.getChildCount());

        // After destroy, new friends and blocks no longer reach either list.
        controller.pause().stop().destroy();
        put("users/me/blocked/bob", true);
        put("users/me/friends/carl", "carl_me");
        assertEquals(0, blocked.getChildCount());
        assertEquals(2, friends.getChildCount());
    }

    @Test
    public void badgeCountsFriends() {
        MainActivity main = dashboard().get();
        TextView badge = main.toolbar.getMenu().findItem(R.id.friends).getActionView().findViewById(R.id.actionbar_notifcation_textview);
        // Two friends give "2".
        assertEquals("2\n", texts(badge));
        // With no friends, the badge shows no text.
        put("users/me/friends", null);
        assertEquals("", texts(badge));
    }
}
