/*
 * When b is called, builds one map of three paths under chats/<myUserId>_<otherUserId> and passes
 * it to w, ignoring the snapshot argument. The completion callback then calls k on the fragment's
 * activeUsersQuery with chatSearchListener, closes the search dialog and opens the chat, or shows
 * a toast when an error comes back; a is left empty.
 */
package app.chat2;

import android.widget.Toast;

import c.c.d.n.b_2;
import c.c.d.n.c_2;
import c.c.d.n.i;
import c.c.d.n.t;

import java.util.HashMap;

public class ChatCreator implements t {

    public final DashboardFragment dashboard;
    public final String otherUserId;

    public ChatCreator(DashboardFragment dashboard, String otherUserId) {
        this.dashboard = dashboard;
        this.otherUserId = otherUserId;
    }

    @Override
    public void b(b_2 dataSnapshot) {
        // The own id always comes first: myUserId "A1" with otherUserId "B2" gives chats/A1_B2,
        // the same id later passed to openChat.
        String chatPath = "chats/" + dashboard.myUserId + "_" + otherUserId;

        HashMap<String, Object> chatRecord = new HashMap<>();
        // is_typing starts as a map from each participant id to false.
        chatRecord.put(dashboard.myUserId, false);
        chatRecord.put(otherUserId, false);
        HashMap<String, Object> insertData = new HashMap<>();
        insertData.put(chatPath + "/sender_id", dashboard.myUserId);
        insertData.put(chatPath + "/receiver_id", otherUserId);
        insertData.put(chatPath + "/is_typing", chatRecord);
        i.b().c()
                .w(insertData, (databaseError, databaseReference) -> {
                    if (databaseError == null) {
                        dashboard.activeUsersQuery.k(dashboard.chatSearchListener);
                        String chatId = dashboard.myUserId + "_" + otherUserId;
                        if (dashboard.searchDialog.isShowing()) {
                            dashboard.searchDialog.dismiss();
                        }
                        dashboard.openChat(chatId, "false");
                    } else {
                        Toast.makeText(dashboard.i(), "Cannot Add chats feature", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public void a(c_2 databaseError) {

    }
}
