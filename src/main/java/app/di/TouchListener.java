/*
 * Callback type through which a touch MotionEvent is handed to an implementer.
 */
package app.di;

import android.view.MotionEvent;

public interface TouchListener {
   void onTouchEvent(MotionEvent event);
}
