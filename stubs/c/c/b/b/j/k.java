/** Stand-in for the tasks library's TaskCompletionSource: completes the task in {@code a}. */
package c.c.b.b.j;

public class k<T> {
    public final i0<T> a = new i0<>();

    /** Completes the task with a result. */
    public void b(T result) {
        a.b(result);
    }

    /** Completes the task with a failure. */
    public void a(Exception error) {
        a.a(error);
    }
}
