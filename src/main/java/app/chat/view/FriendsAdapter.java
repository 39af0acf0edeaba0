package app.chat.view;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preferences.PrefsHelper;

import c.c.d.n.x.s0;

import com.lordevan.enjoychat.Activity.ChatActivity;
import com.lordevan.enjoychat.Activity.MainActivity;
import com.lordevan.enjoychat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * items holds one pair per friend: first the friend's id, second the chat id. Each row loads the
 * friend's user node and the chat's last message by those ids; a tap opens the chat.
 */
public class FriendsAdapter extends RecyclerView.d_2 {

    public Context context;
    /**
     * Text of the last message, written by ChatPreviewBinder for the row it is filling.
     */
    public String lastMessage = "";
    public List<Pair<String, String>> items = new ArrayList<>();

    public FriendsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.z e(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_friends, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void d(final RecyclerView.z holder, int position) {
        final FriendViewHolder holder1 = (FriendViewHolder) holder;
        final String friendId = items.get(position).first;
        final String chatId = items.get(position).second;

        c.c.d.n.n userRef = c.c.d.n.i.b().c().q("users").q(friendId);
        userRef.a(new s0(userRef.a, new ActiveUserBinder(this, holder1), userRef.g()));

        c.c.d.n.n messagesRef = c.c.d.n.i.b().c().q("chats").q(chatId).q("messages");
        messagesRef.a(new s0(messagesRef.a, new ChatPreviewBinder(this, holder1.lastMessageView,
                PrefsHelper.getString(context, "userid"), holder1.timeView), messagesRef.g()));

        holder1.a.setOnClickListener(view -> {
            ((MainActivity) context).isExiting = true;
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chat_id", chatId);
            intent.putExtra("friend", "true");
            context.startActivity(intent);
        });
    }

    /**
     * Takes the new (friend id, chat id) pairs and tells the list its data changed.
     */
    public void updateList(List list) {
        items = list;
        a.b();
    }

    @Override
    public int a() {
        return items.size();
    }

    public class FriendViewHolder extends RecyclerView.z {
        public TextView usernameView;
        public ImageView profileImageView;
        public ImageView onlineIconView;
        public TextView lastMessageView;
        public TextView timeView;

        public FriendViewHolder(View itemView) {
            super(itemView);
            usernameView = itemView.findViewById(R.id.username_user_item);
            profileImageView = itemView.findViewById(R.id.profile_image_user_item);
            onlineIconView = itemView.findViewById(R.id.online_icon);
            lastMessageView = itemView.findViewById(R.id.last_message);
            timeView = itemView.findViewById(R.id.message_time);
        }
    }
}
