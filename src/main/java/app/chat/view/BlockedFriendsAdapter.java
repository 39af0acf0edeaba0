/*
 * Lists blocked user ids in a RecyclerView and lets the user unblock one. For each bound row it
 * builds a reference from "users" and that id and hands it a BlockedUserBinder, which fills in the
 * name and avatar. A row click opens a Yes/No dialog, and Yes removes the id under the current
 * user's blocked path. updateList swaps in a new id list.
 */
package app.chat.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.PrefsHelper;

import c.c.d.n.x.s0;

import com.lordevan.enjoychat.R;

import java.util.ArrayList;
import java.util.List;

public class BlockedFriendsAdapter extends RecyclerView.d_2 {

    public Context context;
    /**
     * Holds ids as Strings; d casts each element, so any other element type fails with
     * ClassCastException when its row is bound.
     */
    public List items = new ArrayList<>();

    public BlockedFriendsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.z e(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_blocked_friends, parent, false);
        return new BlockedFriendViewHolder(view);
    }

    @Override
    public void d(final RecyclerView.z holder, int position) {
        final BlockedFriendsAdapter.BlockedFriendViewHolder holder1 = (BlockedFriendsAdapter.BlockedFriendViewHolder) holder;
        final String blockedId = (String) items.get(position);

        c.c.d.n.n userRef = c.c.d.n.i.b().c().q("users").q(blockedId);
        userRef.a(new s0(userRef.a, new c.c.d.n.n$a(userRef, new BlockedUserBinder( this, holder1)), userRef.g()));

        // The lambda captures this row's id at bind time, so the dialog acts on that id even if
        // the list changes later.
        holder1.a.setOnClickListener(view -> showUnblockDialog(blockedId, view));
    }

    public void showUnblockDialog(String blockedFriendId, View view){
        b.b.k.i.a_2 builder = new b.b.k.i.a_2(context);
        builder.a.h =
                "Do you want unblock friend?";

        DialogInterface.OnClickListener okListener = (dialog, which) -> {
            // The path is built only when Yes is pressed, so the current user id is read from
            // preferences at that moment, not when the dialog opens.
            String path = "users/" + PrefsHelper.getString(context, "userid") + "/blocked";
            c.c.d.n.i.b().c().q(path).q(blockedFriendId).t();
        };

        AlertController.b_2 dialogParams = builder.a;
        dialogParams.i = "Yes";
        dialogParams.j = okListener;
        // No uses the shared DismissDialogListener, which does nothing but close the dialog.
        DismissDialogListener noListener = DismissDialogListener.INSTANCE;
        dialogParams.k = "No";
        dialogParams.l = noListener;

        builder.b();
    }

    /**
     * Takes the new ids and tells the list its data changed.
     */
    public void updateList(List list) {
        // The caller's list is stored by reference, not copied, so later changes the caller makes
        // to it show up here.
        items = list;
        a.b();
    }

    @Override
    public int a() {
        return items.size();
    }

    public class BlockedFriendViewHolder extends RecyclerView.z {
        public TextView username;
        public ImageView profileImage;

        public BlockedFriendViewHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username_user_item);
            profileImage = itemView.findViewById(R.id.profile_image_user_item);
        }
    }
}
