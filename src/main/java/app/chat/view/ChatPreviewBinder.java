/*
 * Writes a chat's last-message preview into a friend row. It walks every child of the snapshot
 * and, for each one, overwrites the preview text, bold state, visibility and time, so the last
 * child visited wins. The text is also stored in adapter.lastMessage, a single field shared by
 * every row of that adapter.
 */
package app.chat.view;

import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import c.c.d.n.b_2;
import c.c.d.n.c_2;
import c.c.d.n.t;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ChatPreviewBinder implements t {
    public final FriendsAdapter adapter;
    public final TextView lastMessageView;
    public final String currentUserId;
    public final TextView timeView;

    public ChatPreviewBinder(FriendsAdapter adapter, TextView lastMessageView, String currentUserId, TextView timeView) {
        this.adapter = adapter;
        this.lastMessageView = lastMessageView;
        this.currentUserId = currentUserId;
        this.timeView = timeView;
    }

    @Override
    public void a(c_2 databaseError) {

    }

    @Override
    public void b(b_2 dataSnapshot) {
        // With no children the views are left untouched; with several, each one overwrites the one
        // before it.
        for (b_2 childDataSnapshot : dataSnapshot.c()) {
            String message = childDataSnapshot.a("message").e().toString();
            String message_type =
                    childDataSnapshot.a("message_type").e().toString();
            String seen = childDataSnapshot.a("seen").e().toString();
            String from =
                    childDataSnapshot.a("from").e().toString();

            // Image messages show the word Image in place of their message field.
            if (message_type.equals("image")) {
                adapter.lastMessage = "Image";
            } else {
                adapter.lastMessage = message;
            }
            lastMessageView.setText(adapter.lastMessage);

            // Bold only when seen is "false" and the sender equals currentUserId; every other case
            // resets to normal, so a reused view does not keep an earlier bold style.
            if (seen.equals("false") && from.equals(currentUserId)) {
                lastMessageView.setTypeface(lastMessageView.getTypeface(), Typeface.BOLD);
            } else {
                lastMessageView.setTypeface(lastMessageView.getTypeface(), Typeface.NORMAL);
            }

            lastMessageView.setVisibility(View.VISIBLE);

            Object timeObj = childDataSnapshot.a("time").e();

            // A missing time skips the time view, so it keeps whatever text it had; a non-numeric
            // time makes Long.parseLong throw NumberFormatException.
            if (timeObj != null) {
                final Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTimeInMillis(Long.parseLong(timeObj.toString()));

                // Messages from other days show month, day and time; messages from today show only
                // the time, for example 3:07 PM.
                SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, h:mm aa");
                if (DateUtils.isToday(Long.parseLong(timeObj.toString()))) {
                    formatter = new SimpleDateFormat("h:mm aa");
                }
                String newTime = formatter.format(calendar.getTime());
                timeView.setText(newTime);
            }
        }
    }
}
