/** Stand-in for the tasks library's success listener (OnSuccessListener). */
package c.c.b.b.j;

public interface g_2<T> {
    void a(T result);
}
