/** Stand-in for the realtime database's string node (StringNode). */
package c.c.d.n.z;

public class r extends g_2 {
    public r(String value, g_2 priority) {
        super(value);
    }
}
