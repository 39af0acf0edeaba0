/** Stand-in for DrawerLayout: children with layout_gravity start (or end) are drawers, hidden while closed and shown over the content while open. */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    /** Told when a drawer opens or closes. */
    public interface d {
        void a(View drawerView, boolean opened);
    }

    private d listener;
    private int lockMode = LOCK_MODE_UNLOCKED;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drawers start closed. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (edge(child) != 0) {
            child.setVisibility(GONE);
        }
    }

    /** Whether the drawer at that edge is open. */
    public boolean n(int gravity) {
        View drawer = find(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** Closes the drawer at that edge. */
    public void b(int gravity) {
        show(gravity, false);
    }

    /** Opens the drawer at that edge, unless locked closed. */
    public void openDrawer(int gravity) {
        if (lockMode != LOCK_MODE_LOCKED_CLOSED) {
            show(gravity, true);
        }
    }

    public void setDrawerListener(d listener) {
        this.listener = listener;
    }

    /** LOCK_MODE_LOCKED_CLOSED closes the drawers and keeps them closed; LOCK_MODE_UNLOCKED lets them open. */
    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            b(Gravity.START);
            b(Gravity.END);
        }
    }

    private void show(int gravity, boolean open) {
        View drawer = find(gravity);
        if (drawer == null || (drawer.getVisibility() == VISIBLE) == open) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            listener.a(drawer, open);
        }
    }

    private View find(int gravity) {
        int wanted = gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        for (int index = 0; index < getChildCount(); index++) {
            if (edge(getChildAt(index)) == wanted) {
                return getChildAt(index);
            }
        }
        return null;
    }

    /** START or END for a drawer, else 0. */
    private static int edge(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        return gravity == Gravity.START || gravity == Gravity.END ? gravity : 0;
    }
}
