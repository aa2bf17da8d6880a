/*
 * Reacts to a choice in the Wi-Fi screen's list. It stores the chosen position in the view model's
 * requestCount, then shows or hides the password layout depending on that position.
 */
package app.barcode.create;

import android.view.View;
import android.widget.AdapterView;

import com.zalribex.qrscanner.ui.create.type.WifiFragment;
import barcodescanner.qrscanner.databinding.WifiFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class WifiItemClickListener
  implements AdapterView.OnItemClickListener
{
  public final WifiFragment fragment;
  
  public WifiItemClickListener(WifiFragment paramWifiFragment)
  {
    this.fragment = paramWifiFragment;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    WifiFragment localWifiFragment = this.fragment;
    int i = WifiFragment.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(localWifiFragment, "this$0");
    localWifiFragment.getViewModel().requestCount = paramInt;
    WifiFragmentBinding localWifiFragmentBinding = localWifiFragment.binding;
    Intrinsics.checkNotNull(localWifiFragmentBinding);
    // Position 2 hides the layout with View.GONE (8). Any other position shows it with
    // View.VISIBLE (0), so position 1, for example, keeps the password field visible.
    if (paramInt == 2) {
      paramInt = 8;
    } else {
      paramInt = 0;
    }
    localWifiFragmentBinding.passwordLayout.setVisibility(paramInt);
  }
}
