/** Stand-in for AppCompat's drawer toggle (ActionBarDrawerToggle): the toolbar's navigation icon opens and closes the drawer, or acts as an up button while the indicator is off. */
package b.b.k;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 implements DrawerLayout.d {
    /** Click listener for the navigation icon while the drawer indicator is off; may be null. */
    public View.OnClickListener i;
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDescription;
    private final int closeDescription;
    private final GradientDrawable icon = new GradientDrawable();
    private boolean indicator = true;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawer = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        int size = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        icon.setColor(Color.WHITE);
        icon.setSize(size, size);
    }

    /** Puts the navigation icon and its click handling on the toolbar (the action bar may have replaced both). */
    public void h() {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(drawer.n(Gravity.START) ? closeDescription : openDescription);
        toolbar.setNavigationOnClickListener(v -> {
            if (!indicator) {
                if (i != null) {
                    i.onClick(v);
                }
            } else if (drawer.n(Gravity.START)) {
                drawer.b(Gravity.START);
            } else {
                drawer.openDrawer(Gravity.START);
            }
        });
    }

    /** Turns the drawer indicator on or off. */
    public void f(boolean enabled) {
        indicator = enabled;
    }

    @Override
    public void a(View drawerView, boolean opened) {
        toolbar.setNavigationContentDescription(opened ? closeDescription : openDescription);
    }
}
