/** Stand-in for AndroidX's WindowInsetsCompat: wraps the platform WindowInsets. */
package b.i.m;

import android.graphics.Insets;
import android.view.WindowInsets;

public class v {
    final WindowInsets insets;

    public v(WindowInsets insets) {
        this.insets = insets;
    }

    /** Whether the insets are consumed. */
    public boolean h() {
        return insets.isConsumed();
    }

    /** System-window left inset. */
    public int c() {
        return insets.getSystemWindowInsetLeft();
    }

    /** System-window top inset. */
    public int e() {
        return insets.getSystemWindowInsetTop();
    }

    /** System-window right inset. */
    public int d() {
        return insets.getSystemWindowInsetRight();
    }

    /** System-window bottom inset. */
    public int b() {
        return insets.getSystemWindowInsetBottom();
    }

    /** A copy with these system-window insets. */
    public v i(int left, int top, int right, int bottom) {
        return new v(new WindowInsets.Builder(insets).setSystemWindowInsets(Insets.of(left, top, right, bottom)).build());
    }
}
