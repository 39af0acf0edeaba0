/** Stand-in for ads' listener (AdListener); each event does nothing unless overridden. */
package c.c.b.b.a;

public abstract class c_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void b(int errorCode) {
    }

    public void e() {
    }

    /** The ad was loaded. */
    public void f() {
    }

    public void g() {
    }
}
