/*
 * Lets the text input scroll its own content while it has focus, by asking the parent not to
 * intercept touches, and hands scrolling back to the parent when a scroll action arrives.
 */
package app.barcode.create;

import android.view.MotionEvent;
import android.view.View;

import com.zalribex.qrscanner.ui.create.type.TextFragment;
import barcodescanner.qrscanner.databinding.FragmentCreateTextBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TextFragmentFocusTouchListener
  implements View.OnTouchListener
{
  public final TextFragment fragment;
  
  public TextFragmentFocusTouchListener(TextFragment paramTextFragment)
  {
    this.fragment = paramTextFragment;
  }
  
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    TextFragment localTextFragment = this.fragment;
    int i = TextFragment.INITIAL_INDEX;
    Intrinsics.checkNotNullParameter(localTextFragment, "this$0");
    FragmentCreateTextBinding localFragmentCreateTextBinding = localTextFragment.binding;
    Intrinsics.checkNotNull(localFragmentCreateTextBinding);
    // Returning false leaves the touch to the view's own handling; only the scroll case reports
    // the event as consumed.
    boolean bool = false;
    if (localFragmentCreateTextBinding.textInput.hasFocus())
    {
      // Without this request, the parent could claim drags meant for the focused input. The 0xFF
      // mask below strips the pointer-index bits, so only the action code is compared.
      paramView.getParent().requestDisallowInterceptTouchEvent(true);
      // 8 is MotionEvent.ACTION_SCROLL: let the parent handle scrolling again
      if ((paramMotionEvent.getAction() & 0xFF) == 8)
      {
        paramView.getParent().requestDisallowInterceptTouchEvent(false);
        bool = true;
      }
    }
    return bool;
  }
}
