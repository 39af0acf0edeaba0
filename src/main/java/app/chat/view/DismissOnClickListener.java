/*
 * A view click listener that dismisses the one Dialog it was built with, no matter which view was
 * clicked.
 */
package app.chat.view;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
   public final Dialog dialog;

   public DismissOnClickListener(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
