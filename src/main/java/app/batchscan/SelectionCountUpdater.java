/*
 * Updates the toolbar while items are selected. Every call writes the selected count into the
 * title. The other two flags take effect only when refresh differs from the fragment's stored
 * pendingRefresh, which then records it, so repeated calls with the same refresh skip the menu
 * work. On a change it posts a StateRunnable 300 ms later, stores allFavorites in pendingClear,
 * and switches the favorites menu item between add and remove.
 */
package app.batchscan;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import androidx.appcompat.content.res.AppCompatResources;
import barcodescanner.qrscanner.databinding.FragmentBatchScanListBinding;
import app.common.StateRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionCountUpdater extends Lambda implements Function3 {
   public final BatchScanListFragment fragment;

   public SelectionCountUpdater(BatchScanListFragment fragment) {
      super(3);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object countValue, Object refreshValue, Object favoritesValue) {
      int count = ((Number) countValue).intValue();
      boolean refresh = (Boolean) refreshValue;
      boolean allFavorites = (Boolean) favoritesValue;
      FragmentBatchScanListBinding binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      // For example, a count of 3 shows "3 " followed by the label string, with the same label for
      // any count.
      binding.toolbar.setTitle(count + " " + this.fragment.getString(R.string.label_selected));
      BatchScanListFragment fragment = this.fragment;
      // Only a change in refresh counts. Calls with (3, true, false) and then (4, true, true)
      // update the title twice but the menu item once, so the second allFavorites value is not
      // shown.
      if (fragment.pendingRefresh != refresh) {
         fragment.pendingRefresh = refresh;
         // Posted on the main looper with a 300 ms delay. It receives the fragment and the new
         // refresh value.
         new Handler(Looper.getMainLooper()).postDelayed(new StateRunnable(3, this.fragment, refresh), 300L);
         this.fragment.pendingClear = allFavorites;
         binding = this.fragment.binding;
         Intrinsics.checkNotNull(binding);
         Menu menu = binding.toolbar.getMenu();
         // A missing menu or a missing all_to_favorites item skips the title and icon update
         // without error.
         if (menu != null) {
            MenuItem item = menu.findItem(R.id.all_to_favorites);
            if (item != null) {
               item.setTitle(this.fragment.getString(allFavorites ? R.string.remove_from_favorites : R.string.add_to_favorites));
               item.setIcon(AppCompatResources.getDrawable(this.fragment.requireContext(),
                       allFavorites ? R.drawable.ic_filled_favorite_24px : R.drawable.ic_favorite_24px));
            }
         }
      }

      return Unit.INSTANCE;
   }
}
