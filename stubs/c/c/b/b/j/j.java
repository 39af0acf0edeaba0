/** Stand-in for the tasks library's Task: the result of work that finishes later. */
package c.c.b.b.j;

import android.app.Activity;

public abstract class j<T> {

    /** Calls the listener on the main thread once the task has succeeded. */
    public abstract j<T> f(g_2<? super T> listener);

    /** Calls the listener on the main thread once the task has failed. */
    public abstract j<T> d(f listener);

    /** Calls the listener on the main thread once the task has finished, either way. */
    public abstract j<T> c(Activity activity, e<T> listener);

    /** Whether the task has finished successfully. */
    public abstract boolean p();
}
