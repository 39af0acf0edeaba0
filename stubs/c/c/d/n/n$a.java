/** Stand-in for the realtime database's one-time value listener: it stops after its first event. */
package c.c.d.n;

public class n$a implements t {
    private final n query;
    private final t inner;

    public n$a(n query, t inner) {
        this.query = query;
        this.inner = inner;
    }

    @Override
    public void b(b_2 snapshot) {
        query.k(this);
        inner.b(snapshot);
    }

    @Override
    public void a(c_2 error) {
        query.k(this);
        inner.a(error);
    }
}
