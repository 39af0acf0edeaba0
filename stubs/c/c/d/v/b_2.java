/** Stand-in for file storage (FirebaseStorage): files are kept under {@code <tmpdir>/storage}. */
package c.c.d.v;

public class b_2 {
    private static b_2 instance;

    /** The storage of this process. */
    public static b_2 a() {
        if (instance == null) instance = new b_2();
        return instance;
    }

    /** The root reference. */
    public i c() {
        return new i("");
    }
}
