/**
 * Stand-in for the realtime database's query (Query): a path plus ordering, filters and limits.
 * Each builder call returns a new query; listeners are registered with the database.
 */
package c.c.d.n;

import c.c.d.n.x.a1.j;
import c.c.d.n.x.h;
import c.c.d.n.x.s0;
import c.c.d.n.z.g_2;

public class n {
    public final i a;
    public final String b_4;
    public final j c_4;
    /** Whether an ordering has been chosen. */
    public final boolean d;

    public n(i database, String path, j params, boolean ordered) {
        a = database;
        b_4 = path;
        c_4 = params;
        d = ordered;
    }

    /** The spec registrations are made for: this query itself (path and params). */
    public n g() {
        return this;
    }

    /** Rejects params that cannot be queried: ordered by key, bounds must be keys (strings). */
    public void p(j params) {
        if (params.g == c.c.d.n.z.j.c_4
                && (params.endAt != null && !(params.endAt.a instanceof String)
                || params.equalTo != null && !(params.equalTo instanceof String))) {
            throw new IllegalArgumentException("Ordering by key needs string bounds");
        }
    }

    /** Orders by the value of a child (path). */
    public n j(String child) {
        j q = c_4.a();
        q.g = new c.c.d.n.z.j(child);
        return new n(a, b_4, q, true);
    }

    /** Only children whose ordering value equals this string. */
    public n e(String value) {
        j q = c_4.a();
        q.equalTo = value;
        return new n(a, b_4, q, d);
    }

    /** Only children whose ordering value equals this boolean. */
    public n f(boolean value) {
        j q = c_4.a();
        q.equalTo = value;
        return new n(a, b_4, q, d);
    }

    /** The first {@code limit} children. */
    public n h(int limit) {
        j q = c_4.a();
        q.limit = limit;
        q.fromLast = false;
        return new n(a, b_4, q, d);
    }

    /** The last {@code limit} children. */
    public n i(int limit) {
        j q = c_4.a();
        q.limit = limit;
        q.fromLast = true;
        return new n(a, b_4, q, d);
    }

    /** Only children whose ordering value is at most the node's value (inclusive). */
    public n d(g_2 node, String key) {
        j q = c_4.a();
        q.endAt = node;
        return new n(a, b_4, q, d);
    }

    /** Adds a registration (values or children). */
    public void a(h registration) {
        a.add(registration);
    }

    /** Removes the registrations of the registration's listener. */
    public void l(h registration) {
        a.remove(registration.listener);
    }

    /** Listens to the values of this query. */
    public t c(t listener) {
        a(new s0(a, listener, this));
        return listener;
    }

    /** Reads the value of this query once. */
    public void b(t listener) {
        a(new s0(a, new n$a(this, listener), this));
    }

    /** Stops a value listener. */
    public void k(t listener) {
        a.remove(listener);
    }
}
