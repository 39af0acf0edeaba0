/*
 * Drives the chat screen through each way a chat can end: the back key with a stranger and with a
 * friend, the toolbar menu's friend and block items, and changes to the peer's own node. Each test
 * opens a fresh chat through ChatTest.open and acts through the toolbar menu or the newest alert
 * dialog. It then reads the stored nodes back with get. The helpers here reach the toolbar menu
 * and the latest dialog, and check the two fields that mark a user as out of a chat.
 */
package com.lordevan.enjoychat;

import android.app.AlertDialog;
import android.view.Menu;
import android.widget.Toolbar;

import com.lordevan.enjoychat.Activity.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The chat menu, leaving a chat, and the peer ending it. */
public class ChatLeaveTest extends AppTestBase {

    /**
     * Items are looked up and fired on the toolbar's own menu.
     */
    static Menu menu(ChatActivity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * This is the most recently shown alert dialog, so a test compares it with an earlier result
     * to tell whether a new one appeared.
     */
    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * A user is out of a chat when current_chat_id is the empty string and is_chatting is false.
     */
    void assertLeft(String who) {
        assertEquals("", get("users/" + who + "/current_chat_id"));
        assertEquals(false, get("users/" + who + "/is_chatting"));
    }

    @Test
    public void backWithStrangerAsksThenExitDeletesChat() {
        ChatActivity a = ChatTest.open(this, "false");
        ChatTest.msg("k1", "peer", "text", "hi", 1);
        // With a stranger and a message in the chat, back asks first instead of leaving.
        a.onBackPressed();
        assertEquals("Add as friend", dialog().getButton(BUTTON_POSITIVE).getText().toString());
        // The neutral button only dismisses the dialog, so the second back press has to raise it
        // again.
        dialog().getButton(BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(dialog().isShowing());
        a.onBackPressed();
        dialog().getButton(BUTTON_NEGATIVE).performClick();
        // dialog() still returns the same dialog after the click, so its label can be read
        // afterwards.
        assertEquals("Exit", dialog().getButton(BUTTON_NEGATIVE).getText().toString());
        // Exiting a stranger chat deletes the whole chat node and clears both users, not only me.
        assertNull(get("chats/me_peer"));
        assertLeft("me");
        assertLeft("peer");
        assertTrue(a.isFinishing());
    }

    @Test
    public void backWithFriendLeavesAndKeepsChat() {
        ChatActivity a = ChatTest.open(this, "true");
        ChatTest.msg("k1", "peer", "text", "hi", 1);
        // A friend's chat is left at once with no dialog, and its messages stay stored.
        a.onBackPressed();
        idle();
        assertTrue(a.isFinishing());
        assertLeft("me");
        assertEquals("hi", get("chats/me_peer/messages/k1/message"));
    }

    @Test
    public void menuAddsThenRemovesFriend() {
        ChatActivity a = ChatTest.open(this, "false");
        // Adding a friend writes the chat id under both users' friends and keeps the chat open.
        menu(a).performIdentifierAction(R.id.addAsFriend, 0);
        assertEquals("me_peer", get("users/me/friends/peer"));
        assertEquals("me_peer", get("users/peer/friends/me"));
        assertFalse(a.isFinishing());
        menu(a).performIdentifierAction(R.id.removeFriend, 0);
        // Each friends map held one entry, so removing it leaves the whole node null, and a
        // removefriend mark for peer is set under me.
        assertNull(get("users/me/friends"));
        assertNull(get("users/peer/friends"));
        assertEquals(true, get("users/me/removefriend/peer"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuBlocks() {
        ChatActivity a = ChatTest.open(this, "true");
        // Blocking stores the chat id under my blocked node, drops the friend link and closes the
        // chat.
        menu(a).performIdentifierAction(R.id.blockUser, 0);
        assertEquals("me_peer", get("users/me/blocked/peer"));
        assertNull(get("users/me/friends"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void peerLeavingBlockingOrRemovingEndsChat() {
        // The "none" case writes an unrelated node, so it stands for the peer simply leaving;
        // blocked and removefriend mark me under the peer.
        for (String mark : new String[]{"none", "blocked", "removefriend"}) {
            ChatActivity a = ChatTest.open(this, "false");
            AlertDialog before = dialog();
            put("users/peer/" + mark + "/me", true);
            put("users/peer/is_chatting", false);
            // A new dialog object means the app asked; the same one as before means it did not.
            boolean asked = dialog() != before;
            // Passing mark as the message names the failing case: only a plain leave asks, and the
            // marked cases close the chat without asking.
            assertEquals(mark, mark.equals("none"), asked);
            assertEquals(mark, !asked, a.isFinishing());
            if (asked) {
                assertEquals("Chat ended by stranger, do you want to add as friend?", shadowOf(dialog()).getMessage().toString());
                // Answering yes links the peer to me as a friend and keeps the chat node before
                // the screen closes.
                dialog().getButton(BUTTON_POSITIVE).performClick();
                assertEquals("me_peer", get("users/peer/friends/me"));
                assertNotNull(get("chats/me_peer"));
                assertTrue(a.isFinishing());
            }
        }
    }

    /** Peer's friends holding me make a friend; a blocked list, even without me, hides removefriend. */
    @Test
    public void peerNodeDecidesFriendship() {
        ChatActivity a = ChatTest.open(this, "false");
        // A friends entry for someone else does not make peer my friend.
        put("users/peer/friends/x", "x_peer");
        assertTrue(menu(a).findItem(R.id.addAsFriend).isVisible());
        put("users/peer/friends/me", "me_peer");
        // Once peer's friends hold me, the menu swaps to remove-friend, and a friend stopping the
        // chat raises no dialog.
        assertTrue(a.isFriend);
        assertTrue(menu(a).findItem(R.id.removeFriend).isVisible() && !menu(a).findItem(R.id.addAsFriend).isVisible());
        AlertDialog before = dialog();
        put("users/peer/is_chatting", false);
        assertSame(before, dialog());

        a = ChatTest.open(this, "false");
        // Peer's blocked node exists without me while removefriend marks me, and the chat still
        // asks instead of closing.
        put("users/peer/blocked/x", true);
        put("users/peer/removefriend/me", true);
        put("users/peer/is_chatting", false);
        assertNotSame(before, dialog());
        assertFalse(a.isFinishing());
    }
}
