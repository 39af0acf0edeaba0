/** Stand-in for file storage's task listener list (TaskListenerImpl). */
package c.c.d.v;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class y<L> {
    final List<L> listeners = new ArrayList<>();

    /** Adds a listener; the task calls it on the main thread. */
    public void a(Activity activity, Executor executor, L listener) {
        listeners.add(listener);
    }
}
