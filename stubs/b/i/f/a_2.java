/** Stand-in for AndroidX's ContextCompat: the permission check. */
package b.i.f;

import android.content.Context;

public class a_2 {
    /** PERMISSION_GRANTED or PERMISSION_DENIED for this app. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
