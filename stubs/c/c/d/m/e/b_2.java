/** Stand-in for a Firebase string sink that app.util.Helpers writes to. */
package c.c.d.m.e;

public interface b_2 {
    void b(String value);
}
