/** Stand-in for RecyclerView's grid layout manager (GridLayoutManager); the app uses one column, laid out as a list. */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
    }
}
