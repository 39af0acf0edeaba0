/** Stand-in for AppCompat's alert dialog (AlertDialog) and its builder a_2: a platform AlertDialog made from the builder's parameters. */
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class i extends AlertDialog {
    private i(Context context) {
        super(context);
    }

    /** The builder; its parameters are written straight into field a. */
    public static class a_2 {
        public final AlertController.b_2 a;

        public a_2(Context context) {
            a = new AlertController.b_2(context);
        }

        /** Creates the dialog; a button is added only when its text is set. */
        public i a() {
            i dialog = new i(a.a);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            dialog.setCancelable(a.o);
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.k, a.l);
            }
            if (a.m != null) {
                dialog.setButton(BUTTON_NEUTRAL, a.m, a.n);
            }
            return dialog;
        }

        /** Creates the dialog and shows it. */
        public i b() {
            i dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
