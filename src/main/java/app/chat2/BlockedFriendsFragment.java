/*
 * Shows, as a one-column list, the ids stored under the current user's "blocked" entry.
 * onCreateView builds a path from "users" and the saved "userid" preference and registers an
 * anonymous t with it. That t's b method rebuilds the id list and a new BlockedFriendsAdapter from
 * every snapshot it is given. The same t is kept in userListener so that onDestroyView can pass
 * that instance to userRef.k.
 */
package app.chat2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.w.u;

import app.chat.view.BlockedFriendsAdapter;
import app.preferences.PrefsHelper;
import c.c.d.n.b_2$a;
import c.c.d.n.b_2$a$a;
import c.c.d.n.f_2;
import c.c.d.n.n;
import c.c.d.n.t;
import c.c.d.n.x.s0;

import com.lordevan.enjoychat.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class BlockedFriendsFragment extends Fragment {

    public RecyclerView blockedList;
    public BlockedFriendsAdapter blockedAdapter;
    public List blockedUserIds;
    public n userRef;
    public t userListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        blockedList = view.findViewById(R.id.recycleuserList);

        f_2 db = c.c.d.n.i.b().c();
        // A GridLayoutManager with a span count of 1 and vertical orientation lays out one row per
        // line, like a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(i(), 1, GridLayoutManager.VERTICAL, false);
        blockedList.setLayoutManager(manager);

        userRef = db.q("users").q(PrefsHelper.getString(i(), "userid"));
        userRef.a(new s0(userRef.a, userListener = new t() {
            @Override
            public void b(c.c.d.n.b_2 dataSnapshot) {
                // The list is replaced rather than cleared on every snapshot, so ids from an
                // earlier snapshot never linger. If there is no "blocked" child, the list stays
                // empty.
                blockedUserIds = new ArrayList<>();
                if(dataSnapshot.a("blocked").b()) {
                    b_2$a blockedChildren = dataSnapshot.a("blocked").c();
                    b_2$a$a children = new b_2$a$a(blockedChildren);
                    while (children.hasNext()) {
                        c.c.d.n.b_2 blocked = children.next();
                        // Each child under "blocked" adds the value of its d() to the list, in the
                        // order the child iterator returns them.
                        blockedUserIds.add(blocked.d());
                    }
                }

                blockedAdapter = new BlockedFriendsAdapter(i());
                blockedList.setAdapter(blockedAdapter);

                // updateList runs only when the list size differs from what the new adapter's a()
                // returns. For example, if a() returns 0, three ids trigger updateList, while an
                // empty list skips it.
                if(blockedUserIds.size() != blockedAdapter.a()) {
                    blockedAdapter.updateList(blockedUserIds);
                }
            }

            @Override
            public void a(c.c.d.n.c_2 databaseError) {

            }
        }, userRef.g()));

        final AdView adViewTop = view.findViewById(R.id.adViewTop);
        final AdView adViewBottom = view.findViewById(R.id.adViewBottom);

        u.Q(i(), adViewTop);
        u.Q(i(), adViewBottom);

        return view;
    }

    /** The user listener fills this view, so it stops with it. */
    @Override
    public void onDestroyView() {
        userRef.k(userListener);
    }
}
