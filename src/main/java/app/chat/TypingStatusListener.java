/*
 * Sets the chat screen's status line from a single snapshot value. It shows "Typing..." only while
 * that value reads "true" and the other user is online; otherwise it shows "online" or lastLogIn
 * as relative time from TimeAgo.
 */
package app.chat;

import app.preferences.TimeAgo;

import c.c.d.n.b_2;
import c.c.d.n.c_2;
import c.c.d.n.t;

import com.lordevan.enjoychat.Activity.ChatActivity;

public class TypingStatusListener implements t {

    public final ChatActivity activity;

    public TypingStatusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c_2 databaseError) {

    }

    @Override
    public void b(b_2 dataSnapshot) {
        try {
            String typing = dataSnapshot.e().toString();

            // Both comparisons are exact, case-sensitive string matches, so any value other than
            // the lowercase "true" counts as not typing.
            if (typing.equals("true") && activity.userOnlineStatus.equals("true")) {
                activity.mStatusView.setText("Typing...");
            } else {
                if (activity.userOnlineStatus.equals("true")) {
                    activity.mStatusView.setText("online");
                } else {
                    // When offline, lastLogIn is shown as relative time.
                    String ago = TimeAgo.timeAgo(activity.lastLogIn);
                    activity.mStatusView.setText(ago);
                }
            }
        } catch (Exception e) {
            // Reached when reading the value throws, such as a NullPointerException from toString;
            // the typing state is then ignored and only the online or last-seen text is shown.
            if (activity.userOnlineStatus.equals("true")) {
                activity.mStatusView.setText("online");
            } else {
                String ago = TimeAgo.timeAgo(activity.lastLogIn);
                activity.mStatusView.setText(ago);
            }
        }
    }
}
