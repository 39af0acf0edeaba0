/*
 * Exercises the chat screen's message flow against the stored chat node. open seeds two users, can
 * link them as friends, and launches their chat; msg writes one message record; row, shown and
 * rows read the rendered list. Tests seed messages before or after opening. They then check read
 * marks, sending, the peer's status line, my typing flag, paging in older messages, and the side
 * each message is drawn on. ChatLeaveTest reuses open and msg.
 */
package com.lordevan.enjoychat;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lordevan.enjoychat.Activity.ChatActivity;

import app.preferences.KeyboardVisibilityListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Chatting and paging, and the sides a message is shown on. */
public class ChatTest extends AppTestBase {

    /** Signs in "me", writes "me" and "peer" and opens their chat. */
    static ChatActivity open(AppTestBase t, String friend) {
        // The chat is always me_peer with me signed in; friend goes on as a string extra, and
        // "true" also writes the friend link on both users.
        t.signedIn("me");
        put("users/me", user("me", "Mister Me", "111", true));
        put("users/peer", user("peer", "Peer Person", "222", true));
        if (friend.equals("true")) {
            put("users/me/friends/peer", "me_peer");
            put("users/peer/friends/me", "me_peer");
        }
        Intent i = new Intent(t.app, ChatActivity.class).putExtra("chat_id", "me_peer").putExtra("friend", friend);
        // setup() runs the activity through to resumed, and the idle call after it lets the first
        // reads land before the test looks.
        ChatActivity a = Robolectric.buildActivity(ChatActivity.class, i).setup().get();
        idle();
        return a;
    }

    /**
     * The record holds the fields the list reads; image messages get a thumbnail URL and other
     * types an empty one.
     */
    static void msg(String key, String from, String type, String text, long time) {
        Map<String, Object> m = new HashMap<>();
        m.put("chat_id", "me_peer");
        m.put("message_id", key);
        m.put("media_url", "");
        m.put("thumb_media_url", type.equals("image") ? "file:/none.jpg" : "");
        m.put("message", text);
        m.put("message_type", type);
        m.put("seen", false);
        m.put("from", from);
        m.put("time", time);
        put("chats/me_peer/messages/" + key, m);
    }

    static View row(ChatActivity a, int i) {
        return a.messageList.getChildAt(i);
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).isShown();
    }

    @Test
    public void sendsAndShowsMessagesAndPeerStatus() {
        // Stamped with the current time and written before the screen opens.
        msg("k1", "peer", "text", "hi there", System.currentTimeMillis());
        ChatActivity a = open(this, "false");
        TextView status = a.findViewById(R.id.textView5);
        assertEquals("Peer Person", ((TextView) a.findViewById(R.id.textView3)).getText().toString());
        assertEquals("online", status.getText().toString());
        // Opening the chat marks the peer's unseen message as seen.
        assertEquals(true, get("chats/me_peer/messages/k1/seen"));

        // A blank entry sends nothing, so after both clicks the chat holds only k1 and the trimmed
        // hello.
        a.mMessageView.setText("   ");
        a.findViewById(R.id.chatSendButton).performClick();
        a.mMessageView.setText(" hello ");
        a.findViewById(R.id.chatSendButton).performClick();
        Map<?, ?> all = (Map<?, ?>) get("chats/me_peer/messages");
        assertEquals(2, all.size());
        all.remove("k1");
        Map.Entry<?, ?> sent = all.entrySet().iterator().next();
        Map<?, ?> m = (Map<?, ?>) sent.getValue();
        assertEquals("hello", m.get("message"));
        // The stored message_id matches the key it was saved under.
        assertEquals(sent.getKey(), m.get("message_id"));
        assertEquals("", a.mMessageView.getText().toString());
        // Row 1 is the sent message, drawn on the sender's side.
        View r = row(a, 1);
        assertTrue(shown(r, R.id.from_msg) && !shown(r, R.id.reci_msg));
        assertEquals("hello", ((TextView) r.findViewById(R.id.message_text_layout2)).getText().toString());
        // The time text ends in h:mm AM or PM, e.g. "3:07 PM".
        assertTrue(((TextView) r.findViewById(R.id.time_text_layout2)).getText().toString().matches(".*\\d:\\d\\d [AP]M"));

        // The peer's typing flag replaces online, and clearing is_active turns the line into a
        // last-seen text.
        put("chats/me_peer/is_typing/peer", true);
        assertEquals("Typing...", status.getText().toString());
        put("users/peer/is_active", false);
        assertEquals("last seen 3 hours ago", status.getText().toString());
        // Shrinking the display to 100 px and laying out again is taken by the keyboard listener
        // as the keyboard opening, which sets my typing flag.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(100);
        a.findViewById(android.R.id.content).requestLayout();
        assertEquals(true, get("chats/me_peer/is_typing/me"));

        // A second chat on the same intent is destroyed at once, and afterwards no keyboard
        // listener may still hold its root view.
        ActivityController<ChatActivity> other = Robolectric.buildActivity(ChatActivity.class, a.getIntent()).setup();
        View root = other.get().findViewById(android.R.id.content);
        other.pause().stop().destroy();
        assertTrue(KeyboardVisibilityListener.listeners.values().stream().noneMatch(l -> l.rootView == root));
    }

    @Test
    public void pullLoadsOlderMessagesAbove() {
        // Keys m11 to m25 keep string order equal to i, where m1 to m15 would put m10 before m2;
        // times 1 to 15 rise with i as well.
        for (int i = 1; i <= 15; i++) msg("m" + (i + 10), "peer", "text", "n" + i, i);
        ChatActivity a = open(this, "false");
        // Only the newest 10 load at first, n6 to n15.
        assertEquals("n6", rows(a).get(0));
        assertEquals(10, rows(a).size());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // action 0 is ACTION_DOWN at y 10, and MOVE and UP at y 600 drag down 590 px to pull
            // the refresh.
            a.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, action == 0 ? 10 : 600, 0));
        }
        idle();
        List<String> want = new ArrayList<>();
        for (int i = 1; i <= 15; i++) want.add("n" + i);
        // After the refresh all 15 show, with the older five above and in order.
        assertEquals(want, rows(a));
    }

    @Test
    public void sideFollowsSenderAndType() {
        msg("a1", "me", "text", "x", 1);
        msg("a2", "peer", "text", "y", 1);
        msg("a3", "me", "image", "", 1);
        msg("a4", "peer", "image", "", 1);
        ChatActivity a = open(this, "false");
        // The ids follow the four messages: my text, peer text, my image, peer image; the layouts
        // ending in 2 are my side.
        int[] ids = {R.id.message_text_layout2, R.id.message_text_layout, R.id.message_image_layout2, R.id.message_image_layout};
        // Each row shows exactly its own layout and hides the other three.
        for (int i = 0; i < 4; i++) for (int id : ids) assertEquals(id == ids[i], shown(row(a, i), id));
    }

    /**
     * Reads the received-text layout of each row, so it suits only lists of peer text messages.
     */
    static List<String> rows(ChatActivity a) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.messageList.getChildCount(); i++) l.add(((TextView) row(a, i).findViewById(R.id.message_text_layout)).getText().toString());
        return l;
    }
}
