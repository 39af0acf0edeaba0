/** Stand-in for sign-in's user record; {@code c} is the uid. */
package c.c.d.k.d0;

public class z {
    public final String c;

    z(String uid) {
        c = uid;
    }
}
