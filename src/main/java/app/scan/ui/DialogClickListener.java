/*
 * Routes a dialog button click by kind. Kinds 0 and 1 both run the Function0 held in target. Any
 * other kind treats target as a ScanFragment and finishes its hosting activity. target must match
 * the kind or the cast fails, and a null target throws from the not-null check.
 */
package app.scan.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalribex.qrscanner.ui.scan.ScanFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      switch (this.kind) {
         case 0:
            Function0<?> okCallback = (Function0<?>)this.target;
            Intrinsics.checkNotNullParameter(okCallback, "$okCallback");
            okCallback.invoke();
            break;
         case 1:
            Function0<?> positiveCallback = (Function0<?>)this.target;
            Intrinsics.checkNotNullParameter(positiveCallback, "$positiveCallback");
            positiveCallback.invoke();
            break;
         default:
            ScanFragment fragment = (ScanFragment)this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Activity activity = fragment.getActivity();
            // A fragment that is not attached has no activity, so the click then does nothing.
            if (activity != null) {
               activity.finish();
            }
      }

   }

   public DialogClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
