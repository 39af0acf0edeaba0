/**
 * Stand-in for the realtime database (FirebaseDatabase): one in-memory JSON tree per process.
 * Inner nodes are maps in key order, leaves are String, Boolean, Long or Double; a write replaces
 * the maps along its path (so snapshots keep what they saw) and then lets every registration
 * compare its query result with the last one it saw.
 */
package c.c.d.n;

import android.os.Handler;
import android.os.Looper;

import c.c.d.n.x.h;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class i {
    private static final Comparator<String> KEY_ORDER = c.c.d.n.z.j::keys;
    private static i instance;

    private Object root;
    private final List<h> registrations = new ArrayList<>();

    /** The database of this process. */
    public static i b() {
        if (instance == null) instance = new i();
        return instance;
    }

    /** The root reference. */
    public f_2 c() {
        return new f_2(this, "");
    }

    /** Adds a registration and gives it the current state. */
    public void add(h registration) {
        registrations.add(registration);
        registration.a(result(registration));
    }

    /** Removes every registration of this listener. */
    public void remove(Object listener) {
        registrations.removeIf(r -> r.listener.equals(listener));
    }

    /** Sets each path (from the root) to its value, null deleting, then tells the registrations. */
    public void write(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            root = put(root, e.getKey().split("/"), 0, normalize(e.getValue()));
        }
        for (h r : new ArrayList<>(registrations)) {
            r.a(result(r));
        }
    }

    /** The current result of a registration's query. */
    private Object result(h registration) {
        return registration.query.c_4.apply(get(root, registration.query.b_4));
    }

    /** Runs the event on the main thread, unless the registration is gone by then. */
    public void post(h registration, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registrations.contains(registration)) event.run();
        });
    }

    /** The value at a path below a node, or null. */
    public static Object get(Object node, String path) {
        for (String s : path.split("/")) {
            if (!s.isEmpty()) node = node instanceof Map ? ((Map<?, ?>) node).get(s) : null;
        }
        return node;
    }

    /** Joins two paths, dropping empty segments. */
    public static String join(String parent, String child) {
        StringBuilder b = new StringBuilder();
        for (String s : (parent + "/" + child).split("/")) {
            if (!s.isEmpty()) b.append(b.length() > 0 ? "/" : "").append(s);
        }
        return b.toString();
    }

    /** The last segment of a path, null at the root. */
    public static String key(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    private static Object put(Object node, String[] path, int at, Object value) {
        if (at == path.length) return value;
        if (path[at].isEmpty()) return put(node, path, at + 1, value);
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put((String) e.getKey(), e.getValue());
        }
        Object child = put(map.get(path[at]), path, at + 1, value);
        if (child == null) map.remove(path[at]);
        else map.put(path[at], child);
        return map.isEmpty() ? null : map;
    }

    /** Turns a written value into tree form: maps in key order, whole numbers as Long. */
    private static Object normalize(Object value) {
        if (o.a.equals(value)) return System.currentTimeMillis();
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        return value;
    }
}
