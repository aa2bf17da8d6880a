/*
 * Runs an optional callback whenever the dialog is dismissed and ignores its result; a null
 * callback makes dismissal do nothing.
 */
package app.scan.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
   public final Function0<?> callback;

   public DismissCallbackListener(Function0<?> callback) {
      this.callback = callback;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      Function0<?> callback = this.callback;
      if (callback != null) {
         callback.invoke();
      }

   }
}
