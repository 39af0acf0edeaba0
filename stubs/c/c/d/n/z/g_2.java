/** Stand-in for the realtime database's node (Node); {@code g} is the empty node. */
package c.c.d.n.z;

public class g_2 {
    public static final g_2 g = new g_2(null);

    /** The node's value. */
    public final Object a;

    g_2(Object value) {
        a = value;
    }
}
