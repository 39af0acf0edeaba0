/** Stand-in for RecyclerView's list layout manager (LinearLayoutManager): holds a pending scroll that the list applies at its next layout. Lists here are always vertical and in order. */
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;
    /** Pending scroll position, or -1. */
    public int A = -1;
    /** Offset from the list's top for the pending scroll. */
    public int B;
    /** Saved state; null when none. */
    public d_2 C;
    RecyclerView view;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }

    /** Asks the list for a new layout, which applies the pending scroll. */
    public void I0() {
        if (view != null) {
            view.requestLayout();
        }
    }

    /** Saved state: c is the anchor position. */
    public static class d_2 {
        public int c;
    }
}
