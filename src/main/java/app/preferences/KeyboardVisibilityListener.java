package app.preferences;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the layouts of an activity's content view and calls back when the soft keyboard opens
 * or closes: it counts as open while more than 15% of the window is hidden below the visible frame.
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The listener registered for each callback, so a later registration can replace it.
     */
    public static Map<Callback, KeyboardVisibilityListener> listeners = new HashMap<>();

    public Callback callback;
    public View rootView;
    public boolean wasOpen = false;

    public interface Callback {
        void onVisibilityChanged(boolean isOpen);
    }

    public KeyboardVisibilityListener(Activity activity, Callback callback) {
        this.callback = callback;
        this.rootView = activity.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = rootView.getRootView().getHeight();
        boolean isOpen = rootHeight - visible.height() > rootHeight * 0.15;
        // Only a change of state is reported. A replaced listener has no callback left.
        if (isOpen != wasOpen) {
            wasOpen = isOpen;
            if (callback != null) {
                callback.onVisibilityChanged(isOpen);
            }
        }
    }
}
