/*
 * Fills one FriendsAdapter row from a user snapshot: the name text, the avatar and the online
 * icon. The adapter and holder are fixed when the binder is built, and b writes straight into that
 * holder's views.
 */
package app.chat.view;

import android.view.View;

import c.c.d.n.b_2;
import c.c.d.n.c_2;
import c.c.d.n.t;

import com.lordevan.enjoychat.R;

public class ActiveUserBinder implements t {
    public final FriendsAdapter adapter;
    public final FriendsAdapter.FriendViewHolder holder;

    public ActiveUserBinder(FriendsAdapter adapter, FriendsAdapter.FriendViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(c_2 databaseError) {

    }

    @Override
    public void b(b_2 dataSnapshot) {
        String is_active = dataSnapshot.a("is_active").e().toString();
        String thumb_image =
                dataSnapshot.a("thumb_image").e().toString();
        String name = dataSnapshot.a("name").e().toString();

        holder.usernameView.setText(name);

        // Only the exact empty string selects the bundled no_image_user drawable; any other value
        // goes to c.d.a.t together with the profile image view.
        if (thumb_image.equals("")) {
            holder.profileImageView.setImageResource(R.drawable.no_image_user);
        } else {
            c.d.a.t.f(adapter.context).d(thumb_image).b(holder.profileImageView,
                    null);
        }

        // Only the exact string "true" shows the icon; GONE rather than INVISIBLE also frees its
        // space in the layout.
        if (is_active.equals("true")) {
            holder.onlineIconView.setVisibility(View.VISIBLE);
        } else {
            holder.onlineIconView.setVisibility(View.GONE);
        }
    }
}
