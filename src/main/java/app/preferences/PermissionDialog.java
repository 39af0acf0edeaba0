package app.preferences;

import android.Manifest;
import android.app.Activity;

import androidx.appcompat.app.AlertController;

import app.chat.view.DismissDialogListener;

/**
 * Explains a refused storage permission and lets the user ask for it again.
 */
public class PermissionDialog {

    public static void showPermissionDialog(Activity activity, int requestCode, String message) {
        b.b.k.i.a_2 builder = new b.b.k.i.a_2(activity);
        AlertController.b_2 params = builder.a;
        params.f = "Permission required";
        params.h = message;
        params.i = "Allow";
        // The new answer arrives in the activity's onRequestPermissionsResult under the same code.
        params.j = (dialog, which) -> b.i.e.a_2.l(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        params.k = "Cancel";
        params.l = DismissDialogListener.INSTANCE;
        builder.b();
    }
}
