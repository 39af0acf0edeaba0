/** Stand-in for the realtime database's server values (ServerValue): {@code a} is the server time. */
package c.c.d.n;

import java.util.Collections;
import java.util.Map;

public class o {
    /** Written anywhere, it is stored as the current time in milliseconds. */
    public static final Map<String, String> a = Collections.singletonMap(".sv", "timestamp");
}
