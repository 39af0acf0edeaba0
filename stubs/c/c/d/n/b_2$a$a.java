/** Stand-in for the iterator over a realtime database snapshot's children. */
package c.c.d.n;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class b_2$a$a implements Iterator<b_2> {
    private final Iterator<? extends Map.Entry<?, ?>> entries;

    public b_2$a$a(b_2$a children) {
        Object value = children.parent.value;
        // Children come in the map's iteration order, unlike Firebase, which orders them by key or
        // query.
        entries = value instanceof Map ? ((Map<?, ?>) value).entrySet().iterator() : Collections.emptyIterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public b_2 next() {
        Map.Entry<?, ?> e = entries.next();
        return new b_2((String) e.getKey(), e.getValue());
    }
}
