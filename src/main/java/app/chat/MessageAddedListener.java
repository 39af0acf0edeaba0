package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.model.ChatRecord;

import c.c.d.n.a_2;
import c.c.d.n.b_2;
import c.c.d.n.c_2;

import com.lordevan.enjoychat.Activity.ChatActivity;

/**
 * Only d() does any work. Every other callback ignores its arguments.
 */
public class MessageAddedListener implements a_2 {

    public final ChatActivity activity;

    public MessageAddedListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c_2 databaseError) {

    }

    @Override
    public void b(b_2 dataSnapshot, String s) {

    }

    @Override
    public void c(b_2 dataSnapshot, String s) {

    }

    @Override
    public void d(b_2 dataSnapshot, String s) {
        String chat_id = dataSnapshot.a("chat_id").e().toString();
        String media_url =
                dataSnapshot.a("media_url").e().toString();
        String message = dataSnapshot.a("message").e().toString();
        String message_id =
                dataSnapshot.a("message_id").e().toString();
        String message_type =
                dataSnapshot.a("message_type").e().toString();
        String time = dataSnapshot.a("time").e().toString();
        String thumb_media_url =
                dataSnapshot.a("thumb_media_url").e().toString();
        String from = dataSnapshot.a("from").e().toString();
        // Every field is read with toString(), so any missing child throws here. A time value that
        // is not numeric makes parseLong throw.
        final ChatRecord item = new ChatRecord(chat_id, media_url, message, message_id, message_type, Long.parseLong(time), false, thumb_media_url, from);
        String key = dataSnapshot.d();
        // The snapshot whose key equals mPrevKey is not added, since it is already listed. When
        // it turns up, mPrevKey moves on to mLastKey.
        if (!activity.mPrevKey.equals(key)) {
            // Each insert goes at mCurrentPage, which then increments. A batch therefore keeps its
            // arrival order ahead of the older messages.
            activity.messages.add(activity.mCurrentPage++, item);
        } else {
            activity.mPrevKey = activity.mLastKey;
        }

        // The key of the first message in a batch becomes mLastKey.
        if (activity.mCurrentPage == 1) {
            activity.mLastKey = key;
        }

        activity.messageAdapter.a.b();
        activity.swipeRefresh.setRefreshing(false);
        // Scroll to position 10 with no offset and lay out again
        LinearLayoutManager linearLayoutManager = activity.layoutManager;
        // Sets a pending scroll to position 10 with offset 0. It takes effect on the next layout.
        linearLayoutManager.A = 10;
        linearLayoutManager.B = 0;
        LinearLayoutManager.d_2 savedState = linearLayoutManager.C;
        // Clears any saved anchor position, so it cannot override the pending scroll.
        if (savedState != null) savedState.c = -1;
        linearLayoutManager.I0();
    }

    @Override
    public void e(b_2 dataSnapshot) {

    }
}
