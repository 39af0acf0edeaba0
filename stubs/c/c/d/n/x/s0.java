/** Stand-in for the realtime database's value registration (ValueEventRegistration). */
package c.c.d.n.x;

import c.c.d.n.i;
import c.c.d.n.n;
import c.c.d.n.t;

public class s0 extends h {

    public s0(i database, t listener, n spec) {
        super(database, listener, spec);
    }

    @Override
    void events(Object before, Object now) {
        c.c.d.n.b_2 snapshot = new c.c.d.n.b_2(i.key(query.b_4), now);
        post(() -> ((t) listener).b(snapshot));
    }
}
