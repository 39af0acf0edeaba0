/** Stand-in for the ads library's null check (as Kotlin's parameter check). */
package c.c.b.b.g.a;

public class gb1 {
    /** Throws NullPointerException naming the parameter when the value is null. */
    public static void k1(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
