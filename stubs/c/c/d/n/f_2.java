/** Stand-in for the realtime database's reference (DatabaseReference): a query on a path that can write. */
package c.c.d.n;

import c.c.b.b.j.j;
import c.c.b.b.j.k;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class f_2 extends n {
    private static long lastTime;
    private static int sequence;

    /** Told when a write has finished. */
    public interface a {
        void a(c_2 error, f_2 ref);
    }

    public f_2(i database, String path) {
        super(database, path, new c.c.d.n.x.a1.j(), false);
    }

    /** The reference at a path (may hold '/') below this one. */
    public f_2 q(String path) {
        return new f_2(a, i.join(b_4, path));
    }

    /** A new child with a unique key; keys sort in creation order. */
    public f_2 s() {
        long now = System.currentTimeMillis();
        if (now > lastTime) {
            lastTime = now;
            sequence = 0;
        } else {
            sequence++;
        }
        return q(String.format("-%013d%06d", lastTime, sequence));
    }

    /** The last segment of the path, null at the root. */
    public String r() {
        return i.key(b_4);
    }

    /** Sets the value here (null deletes). */
    public j<Void> u(Object value) {
        return w(Collections.singletonMap("", value), null);
    }

    /** Deletes the value here. */
    public j<Void> t() {
        return u(null);
    }

    /** Sets each path (relative to this reference) to its value in one write. */
    public j<Void> v(Map<String, Object> values) {
        return w(values, null);
    }

    /** Same as {@link #v}, then tells the listener (if any) on the main thread. */
    public j<Void> w(Map<String, Object> values, a listener) {
        Map<String, Object> full = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) full.put(i.join(b_4, e.getKey()), e.getValue());
        a.write(full);
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.a(null, this));
        k<Void> done = new k<>();
        done.b(null);
        return done.a;
    }
}
