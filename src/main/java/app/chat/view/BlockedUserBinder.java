/*
 * Fills a blocked-friend row from a user snapshot, setting the name text and the avatar. When
 * thumb_image is the empty string, it uses the bundled no_image_user drawable instead.
 */
package app.chat.view;

import c.c.d.n.b_2;
import c.c.d.n.c_2;
import c.c.d.n.t;

import com.lordevan.enjoychat.R;

public class BlockedUserBinder implements t {
    public final BlockedFriendsAdapter adapter;
    public final BlockedFriendsAdapter.BlockedFriendViewHolder holder;

    public BlockedUserBinder(BlockedFriendsAdapter adapter, BlockedFriendsAdapter.BlockedFriendViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(c_2 databaseError) {

    }

    @Override
    public void b(b_2 dataSnapshot) {
        String thumb_image =
                dataSnapshot.a("thumb_image").e().toString();
        String name = dataSnapshot.a("name").e().toString();

        // The name is set before the image branch, so it is already shown even if image handling
        // throws.
        holder.username.setText(name);

        if (thumb_image.equals("")) {
            holder.profileImage.setImageResource(R.drawable.no_image_user);
        } else {
            c.d.a.t.f(adapter.context).d(thumb_image).b(holder.profileImage, null);
        }
    }
}
