/*
 * Handles the result of a profile-ID search. It first closes the dashboard's search dialog, then
 * looks at the snapshot's children. If there is a child, the first one fills the card, and its key
 * is stored in dashboard.searchedUserId. If there are none, the error text is shown and the card
 * is hidden. Database errors are ignored.
 */
package app.chat2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c.c.d.n.b_2;
import c.c.d.n.c_2;
import c.c.d.n.t;

import com.google.android.material.card.MaterialCardView;
import com.lordevan.enjoychat.R;

/**
 * Result of the search by profile ID: shows the first user found in the card and remembers its
 * id, or shows "User not found".
 */
public class ProfileLoader implements t {
    public final DashboardFragment dashboard;
    public final TextView errorText;
    public final MaterialCardView userCard;
    public final TextView nameView;
    public final ImageView imageView;

    public ProfileLoader(DashboardFragment dashboard, TextView errorText, MaterialCardView userCard, TextView nameView, ImageView imageView) {
        this.dashboard = dashboard;
        this.errorText = errorText;
        this.userCard = userCard;
        this.nameView = nameView;
        this.imageView = imageView;
    }

    @Override
    public void b(b_2 dataSnapshot) {
        // Checking first leaves a dialog that is already closed alone.
        if (dashboard.searchDialog.isShowing()) {
            dashboard.searchDialog.dismiss();
        }
        // Only the first match is shown. A user's key is its userid.
        for (b_2 user : dataSnapshot.c()) {
            // The not-found branch below does not clear this field, so it keeps the id of the last
            // match.
            dashboard.searchedUserId = user.d();
            String name = user.a("name").e().toString();
            String thumb_image = user.a("thumb_image").e().toString();
            nameView.setText(name);
            // An empty thumb_image sets the placeholder directly. Otherwise the URL is loaded into
            // imageView, with no_image_user given to the request.
            if (!thumb_image.equals("")) {
                c.d.a.x request = c.d.a.t.f(dashboard.i()).d(thumb_image);
                request.c(R.drawable.no_image_user);
                request.b(imageView, null);
            } else {
                imageView.setImageResource(R.drawable.no_image_user);
            }
            errorText.setVisibility(View.GONE);
            userCard.setVisibility(View.VISIBLE);
            // Returning here ends the loop after the first child and skips the not-found branch.
            return;
        }
        // This is reached only when the snapshot has no children.
        errorText.setText("User not found");
        errorText.setVisibility(View.VISIBLE);
        userCard.setVisibility(View.GONE);
    }

    @Override
    public void a(c_2 databaseError) {

    }
}
