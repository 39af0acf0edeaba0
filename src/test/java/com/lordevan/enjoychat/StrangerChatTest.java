/*
 * Tests matching with a random stranger from the dashboard of user "me". The only other user is
 * "bob", so the random pick has one candidate. It covers these cases: the "count" preference
 * resetting on the third search; the chat record, histories and intent extras written when a match
 * is made; the search dialog ending by timer or by cancel, which clears me's is_chatting; each
 * rule that excludes a candidate; histories capped at five; and a chat that opens when
 * current_chat_id is set for me. search() reads the main field that dashboard() sets, so
 * dashboard() must run first.
 */
package com.lordevan.enjoychat;

import android.content.Intent;

import app.chat2.DashboardFragment;
import app.preferences.PrefsHelper;

import com.lordevan.enjoychat.Activity.ChatActivity;
import com.lordevan.enjoychat.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a random stranger, and the rules that choose one. */
public class StrangerChatTest extends AppTestBase {
    /**
     * Kept so a test can pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Opens the dashboard of "me", with "bob" active and not chatting. */
    private DashboardFragment dashboard() {
        signedIn("me");
        put("users/me", user("me", "Myself", "111", true));
        put("users/bob", user("bob", "Bobby", "222", true));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        return main.homeFragment;
    }

    /** Makes bob the only active user (the pick is random), writes the pairs, taps chatWithStrangers; returns the chat opened. */
    private Intent search(DashboardFragment dashboard, Object... puts) {
        // Making me inactive leaves bob as the only active user, so the pick is bob unless a rule
        // rejects him.
        put("users/me/is_active", false);
        // The varargs come in path/value pairs: puts[0] is a path and puts[1] its value, and so
        // on. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < puts.length; i += 2) put((String) puts[i], puts[i + 1]);
        dashboard.chatStrangersButton.performClick();
        idle();
        return started(main);
    }

    @Test
    public void thirdSearchTriesAdThenCreatesChat() {
        DashboardFragment dashboard = dashboard();
        // Setting the count to 3 makes this search the third; the test then expects the count to
        // be back at 0.
        PrefsHelper.putInt(app, "count", 3);
        Intent chat = search(dashboard);
        assertEquals(0, PrefsHelper.getInt(app, "count"));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat ID is the searcher's ID followed by the partner's, and the friend extra is the
        // string "false", not a boolean.
        assertEquals("me_bob", chat.getStringExtra("chat_id"));
        assertEquals("false", chat.getStringExtra("friend"));
        assertEquals(Map.of("sender_id", "me", "receiver_id", "bob", "is_typing", Map.of("me", false, "bob", false)),
                get("chats/me_bob"));
        // Each user's history records the other user.
        assertEquals("me", get("users/bob/history"));
        assertEquals("bob", get("users/me/history"));
        assertEquals(true, get("users/bob/is_chatting"));
    }

    @Test
    public void timerOrEarlyCancelEndsSearchWithoutCandidate() {
        DashboardFragment dashboard = dashboard();
        // Because bob is chatting there is no candidate: no chat starts, the search dialog stays
        // up, and me is marked as chatting while the search runs.
        assertNull(search(dashboard, "users/bob/is_chatting", true));
        assertTrue(dashboard.searchDialog.isShowing());
        assertEquals(true, get("users/me/is_chatting"));
        // Advancing the main looper by 10 s lets the search timer end the search and clear me's
        // flag.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(dashboard.searchDialog.isShowing());
        assertEquals(false, get("users/me/is_chatting"));

        put("users/bob/is_chatting", false);
        dashboard.chatStrangersButton.performClick();
        // Cancelling the dialog at once also clears me's flag, and no chat starts even though bob
        // is free now.
        dashboard.searchDialog.cancel();
        assertEquals(false, get("users/me/is_chatting"));
        assertNull(started(main));
    }

    @Test
    public void eachFilterRejectsTheOnlyCandidate() throws Exception {
        // Each case is one path/value pair that on its own must exclude bob: bob is chatting, me
        // blocked bob, they are already friends, me is in bob's history, or bob blocked me.
        Object[][] cases = {{"users/bob/is_chatting", true}, {"users/me/blocked/bob", true},
                {"users/me/friends/bob", "me_bob"}, {"users/bob/history", "x,me"}, {"users/bob/blocked/me", true}};
        for (Object[] rule : cases) {
            // Services are reset and the dashboard is rebuilt for each case, so every rule is
            // tried alone on fresh data.
            resetServices();
            // The pair array itself is passed as the varargs, and its path is the failure message.
            assertNull((String) rule[0], search(dashboard(), rule));
        }
    }

    @Test
    public void historiesKeepFiveNewestIds() {
        // Histories are comma-separated and hold five IDs: the oldest is dropped and the new
        // partner added, so "a,b,c,d,e" plus me becomes "b,c,d,e,me".
        assertNotNull(search(dashboard(), "users/bob/history", "a,b,c,d,e", "users/me/history", "v,w,x,y,z"));
        assertEquals("b,c,d,e,me", get("users/bob/history"));
        assertEquals("w,x,y,z,bob", get("users/me/history"));
    }

    @Test
    public void matchedBySomeoneElseOpensChatOnceAndAgainAfterReturning() {
        dashboard();
        // Bob is not among me's friends, so the chat opened below still carries friend "false".
        put("users/me/friends", Map.of("ann", "me_ann", "dan", "me_dan"));
        // Writing current_chat_id, without any search, is enough to start the chat.
        put("users/me/current_chat_id", "bob_me");
        Intent chat = started(main);
        assertEquals("bob_me", chat.getStringExtra("chat_id"));
        assertEquals("false", chat.getStringExtra("friend"));
        // No further chat is started for the same ID.
        assertNull(started(main));
        // After a pause and resume, a new current_chat_id opens a chat again.
        controller.pause().resume();
        put("users/me/current_chat_id", "carl_me");
        assertEquals("carl_me", started(main).getStringExtra("chat_id"));
    }
}
