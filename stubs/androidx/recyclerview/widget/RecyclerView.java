/** Stand-in for RecyclerView: a vertical list showing one item view per adapter position (all rows laid out, no touch scrolling). */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private LinearLayoutManager layout;
    private d_2 adapter;
    private final List<z> holders = new ArrayList<>();
    private int scrollTarget = -1;
    private int scrollOffset;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        layout = manager;
        manager.view = this;
    }

    /** Shows the adapter's items, and follows its data changes. */
    public void setAdapter(d_2 adapter) {
        if (this.adapter != null) {
            this.adapter.a.views.remove(this);
        }
        this.adapter = adapter;
        adapter.a.views.add(this);
        removeAllViews();
        holders.clear();
        update();
    }

    /** Binds one holder per position, reusing the rows already shown. */
    void update() {
        int count = adapter.a();
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).a);
        }
        for (int position = 0; position < count; position++) {
            z holder = position < holders.size() ? holders.get(position) : adapter.e(this, 0);
            adapter.d(holder, position);
            if (position == holders.size()) {
                holders.add(holder);
                addView(holder.a);
            }
        }
    }

    /** Scrolls so that the item at the position is in view (at the next layout). */
    public void j0(int position) {
        scrollTarget = position;
        scrollOffset = 0;
        requestLayout();
    }

    /** A short description of the list, for messages. */
    public String A() {
        return " RecyclerView adapter:" + adapter + ", layout:" + layout + ", context:" + getContext();
    }

    /** Rows keep their full height even beyond the list's bottom, so scrolling can show them. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    /** Applies a pending scroll: the layout manager's own, else the last j0. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (layout != null && layout.A != -1) {
            scrollTarget = layout.A;
            scrollOffset = layout.B;
            layout.A = -1;
        }
        if (scrollTarget >= 0 && scrollTarget < getChildCount()) {
            int end = Math.max(0, getChildAt(getChildCount() - 1).getBottom() + getPaddingBottom() - getHeight());
            scrollTo(0, Math.max(0, Math.min(getChildAt(scrollTarget).getTop() - scrollOffset, end)));
        }
        scrollTarget = -1;
    }

    /** Adapter: e makes a holder, d binds it to a position, a() is the item count. */
    public abstract static class d_2 {
        /** Tells the lists showing this adapter that its data changed. */
        public final f a = new f();

        public abstract z e(ViewGroup parent, int viewType);

        public abstract void d(z holder, int position);

        public abstract int a();
    }

    /** An adapter's observers: the lists showing it. */
    public static class f {
        final List<RecyclerView> views = new ArrayList<>();

        /** The data changed: every list showing the adapter binds its rows again. */
        public void b() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.update();
            }
        }
    }

    /** Holder of one item view, a. */
    public abstract static class z {
        public final View a;

        public z(View itemView) {
            a = itemView;
        }
    }
}
