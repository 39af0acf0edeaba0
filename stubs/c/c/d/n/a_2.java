/** Stand-in for the realtime database's child listener (ChildEventListener). */
package c.c.d.n;

public interface a_2 {
    /** A child was added after the child with key {@code previousKey} (null: first). */
    void d(b_2 snapshot, String previousKey);

    /** A child's value changed. */
    void b(b_2 snapshot, String previousKey);

    /** A child moved in the query's order. */
    void c(b_2 snapshot, String previousKey);

    /** A child was removed. */
    void e(b_2 snapshot);

    /** The listener was cancelled. */
    void a(c_2 error);
}
