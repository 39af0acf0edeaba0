/*
 * A shared, stateless dialog-button listener that only dismisses the dialog; the private
 * constructor makes INSTANCE the only instance.
 */
package app.chat.view;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public static final DismissDialogListener INSTANCE = new DismissDialogListener();

   private DismissDialogListener() {
   }

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      dialog.dismiss();
   }
}
