/** Stand-in for the tasks library's executors: {@code a} runs work on the main thread. */
package c.c.b.b.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class l {
    public static final Executor a = runnable -> new Handler(Looper.getMainLooper()).post(runnable);

    private l() {
    }
}
