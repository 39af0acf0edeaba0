/** Stand-in for AndroidX's ArrayMap: a map. */
package b.f;

import java.util.HashMap;

public class a_2<K, V> extends HashMap<K, V> {
}
