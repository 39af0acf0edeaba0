/** Stand-in for the fragment manager (FragmentManager); b.m.a.k is its implementation. */
package b.m.a;

public abstract class j {
    /** Told after a transaction added to the back stack is committed. */
    public interface a_2 {
        void a();
    }
}
