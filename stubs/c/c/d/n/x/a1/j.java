/**
 * Stand-in for the realtime database's query params (QueryParams): ordering {@code g} (null: by
 * key), equal-to, end-at and limit; {@link #apply} turns the node at the query's path into its result.
 */
package c.c.d.n.x.a1;

import c.c.d.n.z.g_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class j {
    public c.c.d.n.z.j g;
    public Object equalTo;
    public g_2 endAt;
    /** 0: no limit. */
    public int limit;
    public boolean fromLast;

    /** A copy. */
    public j a() {
        j copy = new j();
        copy.g = g;
        copy.equalTo = equalTo;
        copy.endAt = endAt;
        copy.limit = limit;
        copy.fromLast = fromLast;
        return copy;
    }

    /**
     * The query result for a node: the node itself without params, else the matching children in
     * query order (null when none).
     */
    public Object apply(Object node) {
        if (g == null && equalTo == null && endAt == null && limit == 0) return node;
        if (!(node instanceof Map)) return null;
        c.c.d.n.z.j order = g != null ? g : c.c.d.n.z.j.c_4;
        List<Map.Entry<?, ?>> matches = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            Object value = order.of((String) e.getKey(), e.getValue());
            if (equalTo != null && !Objects.equals(value, order.bound(equalTo))) continue;
            if (endAt != null && c.c.d.n.z.j.values(value, order.bound(endAt.a)) > 0) continue;
            matches.add(e);
        }
        matches.sort(order::compare);
        if (limit > 0 && matches.size() > limit) {
            matches = fromLast ? matches.subList(matches.size() - limit, matches.size()) : matches.subList(0, limit);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : matches) result.put((String) e.getKey(), e.getValue());
        return result.isEmpty() ? null : result;
    }
}
