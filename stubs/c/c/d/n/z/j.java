/**
 * Stand-in for the realtime database's ordering (Index): by a child's value, or by key
 * ({@code c_4}). Values order as null, false, true, numbers, strings, maps; keys that are 32-bit
 * integers come before the other keys, numerically.
 */
package c.c.d.n.z;

import c.c.d.n.i;

import java.util.Map;

public class j {
    /** Ordering by key. */
    public static final j c_4 = new j(null);

    private final String child;

    public j(String child) {
        this.child = child;
    }

    /** The value a child (key, value) is ordered by. */
    public Object of(String key, Object value) {
        return child == null ? rank(key) : i.get(value, child);
    }

    /** A bound (equal-to, end-at value) in the form {@link #of} gives. */
    public Object bound(Object value) {
        return child == null && value instanceof String ? rank((String) value) : value;
    }

    /** Orders two children by their ordering value, ties by key. */
    public int compare(Map.Entry<?, ?> x, Map.Entry<?, ?> y) {
        String kx = (String) x.getKey();
        String ky = (String) y.getKey();
        int c = values(of(kx, x.getValue()), of(ky, y.getValue()));
        return c != 0 ? c : keys(kx, ky);
    }

    /** Key order. */
    public static int keys(String x, String y) {
        return values(rank(x), rank(y));
    }

    /** Value order. */
    public static int values(Object x, Object y) {
        int tx = type(x);
        int ty = type(y);
        if (tx != ty) return Integer.compare(tx, ty);
        switch (tx) {
            case 1: return Boolean.compare((Boolean) x, (Boolean) y);
            case 2: return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            case 3: return ((String) x).compareTo((String) y);
            default: return 0;
        }
    }

    private static int type(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    /** A key that is a 32-bit integer as a number, else the key. */
    private static Object rank(String key) {
        try {
            int n = Integer.parseInt(key);
            if (String.valueOf(n).equals(key)) return (long) n;
        } catch (NumberFormatException ignored) {
        }
        return key;
    }
}
