/** Stand-in for the realtime database's error (DatabaseError); the in-memory tree never produces one. */
package c.c.d.n;

public class c_2 {
}
