/** Stand-in for ads' request (AdRequest), made by its builder {@code a_2}. */
package c.c.b.b.a;

public class e_2 {

    e_2() {
    }

    /** Stand-in for the request builder. */
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
