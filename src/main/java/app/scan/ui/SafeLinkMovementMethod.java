/*
 * Link handling for a TextView that turns any exception thrown while following a touched link into
 * a long toast instead of a crash.
 */
package app.scan.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import barcodescanner.qrscanner.R;

public final class SafeLinkMovementMethod extends LinkMovementMethod {
   public final Context context;

   public SafeLinkMovementMethod(Context context) {
      super();
      this.context = context;
   }

   public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
      boolean handled;
      try {
         handled = super.onTouchEvent(widget, buffer, event);
      } catch (Exception e) {
         // Reports the touch as consumed even though opening the link failed.
         handled = true;
         Toast.makeText(this.context, this.context.getString(R.string.message_could_not_load_link), Toast.LENGTH_LONG).show();
      }

      return handled;
   }
}
