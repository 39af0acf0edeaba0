/** Stand-in for AndroidX's OnApplyWindowInsetsListener. */
package b.i.m;

import android.view.View;

public interface j {
    /** Applies the insets to the view and returns what is left. */
    v a(View view, v insets);
}
