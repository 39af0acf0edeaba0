/** Stand-in for file storage's executors: {@code c_4} runs work on the main thread. */
package c.c.d.v;

import java.util.concurrent.Executor;

public class c0 {
    public static final Executor c_4 = c.c.b.b.j.l.a;
}
