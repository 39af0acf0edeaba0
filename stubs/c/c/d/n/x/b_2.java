/**
 * Stand-in for the realtime database's child registration (ChildEventRegistration): posts removed,
 * added and changed events for the difference between two query results (moves are not reported).
 */
package c.c.d.n.x;

import c.c.d.n.a_2;
import c.c.d.n.i;
import c.c.d.n.n;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class b_2 extends h {

    public b_2(i database, a_2 listener, n spec) {
        super(database, listener, spec);
    }

    @Override
    void events(Object before, Object now) {
        a_2 listener = (a_2) this.listener;
        Map<?, ?> old = children(before);
        Map<?, ?> current = children(now);
        for (Map.Entry<?, ?> e : old.entrySet()) {
            if (!current.containsKey(e.getKey())) {
                c.c.d.n.b_2 snapshot = new c.c.d.n.b_2((String) e.getKey(), e.getValue());
                post(() -> listener.e(snapshot));
            }
        }
        String previous = null;
        // New and changed children are posted interleaved, in the new result's order, whereas
        // Firebase posts every addition before any change.
        for (Map.Entry<?, ?> e : current.entrySet()) {
            c.c.d.n.b_2 snapshot = new c.c.d.n.b_2((String) e.getKey(), e.getValue());
            String previousKey = previous;
            if (!old.containsKey(e.getKey())) post(() -> listener.d(snapshot, previousKey));
            else if (!Objects.equals(old.get(e.getKey()), e.getValue())) post(() -> listener.b(snapshot, previousKey));
            previous = (String) e.getKey();
        }
    }

    private static Map<?, ?> children(Object value) {
        return value instanceof Map ? (Map<?, ?>) value : Collections.emptyMap();
    }
}
