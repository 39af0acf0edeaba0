package app.chat2;

import android.view.View;
import android.widget.TextView;

import c.c.d.n.b_2;
import c.c.d.n.c_2;
import c.c.d.n.t;

/**
 * Keeps the badge on the friends menu icon at the number of entries under the user's "friends",
 * hidden when there are none.
 */
public class FriendsListener implements t {
    public final DashboardFragment dashboard;
    public final TextView badge;

    public FriendsListener(DashboardFragment dashboard, TextView badge) {
        this.dashboard = dashboard;
        this.badge = badge;
    }

    @Override
    public void b(b_2 dataSnapshot) {
        int count = 0;
        for (b_2 friend : dataSnapshot.a("friends").c()) {
            count++;
        }
        if (count == 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(c_2 databaseError) {

    }
}
