/** Stand-in for SwipeRefreshLayout: a downward pull of at least 64dp sets it refreshing and calls the listener once. */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    /** Called when a pull asks for a refresh. */
    public interface h {
        void a();
    }

    private h listener;
    private boolean refreshing;
    private boolean pulled;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setOnRefreshListener(h listener) {
        this.listener = listener;
    }

    /** Takes the gesture from the child once it is a pull. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pull(event);
        return true;
    }

    private boolean pull(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulled = false;
        } else if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && !pulled && !refreshing
                && event.getY() - downY >= 64 * getResources().getDisplayMetrics().density) {
            pulled = true;
            refreshing = true;
            if (listener != null) {
                listener.a();
            }
        }
        return pulled;
    }
}
