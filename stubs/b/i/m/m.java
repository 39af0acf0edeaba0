/** Stand-in for AndroidX's ViewCompat: applying and dispatching window insets. */
package b.i.m;

import android.view.View;

public class m {
    /** Lets the view apply the insets itself. */
    public static v M(View view, v insets) {
        return new v(view.onApplyWindowInsets(insets.insets));
    }

    /** Dispatches the insets to the view and its children. */
    public static v e(View view, v insets) {
        return new v(view.dispatchApplyWindowInsets(insets.insets));
    }
}
