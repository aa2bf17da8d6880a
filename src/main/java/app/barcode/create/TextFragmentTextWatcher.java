/*
 * Keeps the text screen's create button in step with its input. On each text change, the button is
 * enabled only when the text holds a non-space character, and that flag is also stored on the
 * fragment.
 */
package app.barcode.create;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalribex.qrscanner.ui.create.type.TextFragment;
import barcodescanner.qrscanner.databinding.FragmentCreateTextBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextFragmentTextWatcher
  implements TextWatcher
{
  public final TextFragment fragment;
  
  public TextFragmentTextWatcher(TextFragment paramTextFragment)
  {
    this.fragment = paramTextFragment;
  }
  
  public final void afterTextChanged(Editable paramEditable) {}
  
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // A null sequence leaves both the flag and the button unchanged.
    if (paramCharSequence != null)
    {
      boolean bool;
      // Trimming removes outer whitespace, so "   " disables the button while " a " enables it.
      if (StringsKt.trim(paramCharSequence).length() > 0) {
        bool = true;
      } else {
        bool = false;
      }
      this.fragment.isCreateEnabled = bool;
      TextFragment localTextFragment = this.fragment;
      FragmentCreateTextBinding localFragmentCreateTextBinding = localTextFragment.binding;
      Intrinsics.checkNotNull(localFragmentCreateTextBinding);
      // checkNotNull throws if the binding has already been cleared, so this update relies on the
      // view still existing.
      localFragmentCreateTextBinding.createButton.setEnabled(localTextFragment.isCreateEnabled);
    }
  }
}
