package app.chat2;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.m.a.s;

import app.chat.view.FriendsAdapter;
import app.preferences.PrefsHelper;
import c.c.d.n.n;
import c.c.d.n.t;
import c.c.d.n.x.s0;

import com.lordevan.enjoychat.Activity.MainActivity;
import com.lordevan.enjoychat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Friends" screen: the user's friends (users/<id>/friends/<friendId> = chatId) in a list,
 * and the blocked list (BlockedFriendsFragment) below it.
 */
public class FriendsFragment extends Fragment {

    public RecyclerView friendsList;
    public FriendsAdapter friendsAdapter;
    public n friendsRef;
    public t friendsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // MainActivity.onBackPressed compares the title with exactly "Friends".
        ((MainActivity) i()).setToolbarTitle("Friends");

        friendsList = view.findViewById(R.id.friendsList);
        friendsList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        friendsAdapter = new FriendsAdapter(i());
        friendsList.setAdapter(friendsAdapter);

        friendsRef = c.c.d.n.i.b().c().q("users").q(PrefsHelper.getString(i(), "userid")).q("friends");
        friendsRef.a(new s0(friendsRef.a, friendsListener = new t() {
            @Override
            public void b(c.c.d.n.b_2 dataSnapshot) {
                // Each child is one friend: the key is the friend's id, the value the chat id.
                List<Pair<String, String>> friends = new ArrayList<>();
                for (c.c.d.n.b_2 friend : dataSnapshot.c()) {
                    friends.add(new Pair<>(friend.d(), friend.e().toString()));
                }
                friendsAdapter.updateList(friends);
            }

            @Override
            public void a(c.c.d.n.c_2 databaseError) {

            }
        }, friendsRef.g()));

        // The blocked list goes below, without a back-stack entry of its own.
        s transaction = new b.m.a.a_2((b.m.a.k) i().o());
        transaction.f(R.id.blockedContainer, new BlockedFriendsFragment());
        transaction.d();

        return view;
    }

    /** The friends listener fills this view, so it stops with it. */
    @Override
    public void onDestroyView() {
        friendsRef.k(friendsListener);
    }
}
