/** Stand-in for sign-in's user implementation; {@code d.c} is the uid. */
package c.c.d.k.d0;

import c.c.d.k.o;

public class c0 extends o {
    public final z d;

    public c0(String uid) {
        d = new z(uid);
    }
}
