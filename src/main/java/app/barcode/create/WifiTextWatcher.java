/*
 * Toggles the Wi-Fi screen's create button on each text change. The button is enabled only when
 * the input is non-blank after trimming, and the flag is kept on the fragment as createEnabled.
 */
package app.barcode.create;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalribex.qrscanner.ui.create.type.WifiFragment;
import barcodescanner.qrscanner.databinding.WifiFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WifiTextWatcher
  implements TextWatcher
{
  public final WifiFragment fragment;
  
  public WifiTextWatcher(WifiFragment paramWifiFragment)
  {
    this.fragment = paramWifiFragment;
  }
  
  public final void afterTextChanged(Editable paramEditable) {}
  
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (paramCharSequence != null)
    {
      // A null sequence skips the update entirely. For example, "\t " trims to length 0 and
      // disables the button, while "ab " trims to "ab" and enables it.
      boolean bool;
      if (StringsKt.trim(paramCharSequence).length() > 0) {
        bool = true;
      } else {
        bool = false;
      }
      this.fragment.createEnabled = bool;
      WifiFragment localWifiFragment = this.fragment;
      WifiFragmentBinding localWifiFragmentBinding = localWifiFragment.binding;
      Intrinsics.checkNotNull(localWifiFragmentBinding);
      localWifiFragmentBinding.createButton.setEnabled(localWifiFragment.createEnabled);
    }
  }
}
