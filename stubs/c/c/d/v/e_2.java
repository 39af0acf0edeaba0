/** Stand-in for file storage's paused listener (OnPausedListener). */
package c.c.d.v;

public interface e_2<T> {
    void a(T snapshot);
}
