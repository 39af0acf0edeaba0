/** Stand-in for the tasks library's failure listener (OnFailureListener). */
package c.c.b.b.j;

public interface f {
    void a(Exception failure);
}
