/** Stand-in for AppCompat's alert controller (AlertController); only its parameters b_2 (AlertParams) are used. */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    /** Dialog parameters: title f, message h, positive i/j, negative k/l, neutral m/n, cancelable o. */
    public static class b_2 {
        public final Context a;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public CharSequence m;
        public DialogInterface.OnClickListener n;
        public boolean o = true;

        public b_2(Context context) {
            a = context;
        }
    }
}
