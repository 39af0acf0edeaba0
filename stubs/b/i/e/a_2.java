/** Stand-in for AndroidX's ActivityCompat: the permission request. */
package b.i.e;

import android.app.Activity;

public class a_2 {
    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void l(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
