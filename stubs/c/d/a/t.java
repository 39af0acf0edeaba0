/** Stand-in for Picasso (the image loader): makes image requests for a context. */
package c.d.a;

import android.content.Context;

public class t {
    private final Context context;

    private t(Context context) {
        this.context = context;
    }

    /** The loader for that context. */
    public static t f(Context context) {
        return new t(context);
    }

    /** A request for the image at the uri. */
    public x d(String uri) {
        return new x(context, uri);
    }
}
