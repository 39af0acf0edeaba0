/** Stand-in for Guava's Joiner: joins items with a separator. */
package c.c.c.a;

public class a_2 {
    private final String separator;

    public a_2(String separator) {
        this.separator = separator;
    }

    /** The items' toString()s, with the separator between them. */
    public String a(Iterable<?> items) {
        StringBuilder joined = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                joined.append(separator);
            }
            joined.append(item.toString());
            first = false;
        }
        return joined.toString();
    }
}
