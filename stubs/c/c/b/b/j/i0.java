/**
 * Stand-in for the tasks library's task implementation. Listeners go through their executor
 * (the main thread by default), also when added after the task has finished.
 */
package c.c.b.b.j;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i0<T> extends j<T> {
    private boolean done;
    private T result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    @Override
    public j<T> f(g_2<? super T> listener) {
        return g(l.a, listener);
    }

    /** Calls the listener through the executor once the task has succeeded. */
    public j<T> g(Executor executor, g_2<? super T> listener) {
        whenDone(executor, () -> {
            if (error == null) listener.a(result);
        });
        return this;
    }

    @Override
    public j<T> d(f listener) {
        whenDone(l.a, () -> {
            if (error != null) listener.a(error);
        });
        return this;
    }

    @Override
    public j<T> c(Activity activity, e<T> listener) {
        whenDone(l.a, () -> listener.a(this));
        return this;
    }

    @Override
    public boolean p() {
        return done && error == null;
    }

    /** Finishes the task successfully. */
    public void b(T value) {
        finish(value, null);
    }

    /** Finishes the task with a failure. */
    public void a(Exception failure) {
        finish(null, failure);
    }

    private void whenDone(Executor executor, Runnable action) {
        if (done) executor.execute(action);
        else waiting.add(() -> executor.execute(action));
    }

    private void finish(T value, Exception failure) {
        result = value;
        error = failure;
        done = true;
        for (Runnable r : waiting) r.run();
        waiting.clear();
    }
}
