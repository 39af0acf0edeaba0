/** Stand-in for sign-in's user (FirebaseUser). */
package c.c.d.k;

public abstract class o {
}
