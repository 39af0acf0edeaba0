/** Stand-in for the realtime database's snapshot (DataSnapshot): a key and the value seen there. */
package c.c.d.n;

public class b_2 {
    final String key;
    final Object value;

    public b_2(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The snapshot at a child path; a missing one has a null value. */
    public b_2 a(String path) {
        return new b_2(i.key(i.join("", path)), i.get(value, path));
    }

    /** Whether there is a value. */
    public boolean b() {
        return value != null;
    }

    /** The children, in key order or the query's order. */
    public b_2$a c() {
        return new b_2$a(this);
    }

    /** The key. */
    public String d() {
        return key;
    }

    /** The value: String, Boolean, Long, Double, a Map of such values, or null. */
    public Object e() {
        return value;
    }
}
