/** Stand-in for file storage's progress listener (OnProgressListener). */
package c.c.d.v;

public interface f_2<T> {
    void a(T snapshot);
}
