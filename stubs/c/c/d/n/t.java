/** Stand-in for the realtime database's value listener (ValueEventListener). */
package c.c.d.n;

public interface t {
    /** The data at the query. */
    void b(b_2 snapshot);

    /** The listener was cancelled. */
    void a(c_2 error);
}
