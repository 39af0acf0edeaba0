/** Stand-in for an ads-library value type that app.util.Helpers stores in maps. */
package c.c.b.b.g.a;

public class tj1 {
}
