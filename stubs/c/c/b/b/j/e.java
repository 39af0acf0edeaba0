/** Stand-in for the tasks library's completion listener (OnCompleteListener). */
package c.c.b.b.j;

public interface e<T> {
    void a(j<T> task);
}
