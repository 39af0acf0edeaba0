/**
 * Stand-in for the realtime database's event registration: a listener on a query. It keeps the
 * last query result it saw and posts the events a new result calls for.
 */
package c.c.d.n.x;

import c.c.d.n.i;
import c.c.d.n.n;

import java.util.Objects;

public abstract class h {
    private static final Object NOTHING_SEEN = new Object();

    public final i database;
    public final Object listener;
    /** The query listened to. */
    public final n query;
    private Object last = NOTHING_SEEN;

    h(i database, Object listener, n spec) {
        this.database = database;
        this.listener = listener;
        query = spec;
    }

    /** Takes the query's current result; the first one, or a changed one, leads to events. */
    public void a(Object result) {
        Object before = last;
        last = result;
        if (before != NOTHING_SEEN && Objects.equals(before, result)) return;
        events(before == NOTHING_SEEN ? null : before, result);
    }

    abstract void events(Object before, Object now);

    void post(Runnable event) {
        database.post(this, event);
    }
}
