/** Stand-in for AppCompat's action bar (ActionBar): the platform action bar, here the activity's toolbar. */
package b.b.k;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the elevation. */
    public void n(float elevation) {
        bar.setElevation(elevation);
    }

    /** Shows or hides the home-as-up navigation. */
    public void m(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Sets the title. */
    public void r(CharSequence title) {
        bar.setTitle(title);
    }
}
