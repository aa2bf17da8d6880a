/*
 * Switches the list screen into or out of selection mode. It stores the mode on the fragment,
 * resets pendingRefresh and pendingClear, sets change animations and the back callback to match,
 * then rebuilds the toolbar. Entering shows a close icon and the selected menu group; leaving
 * shows a back arrow, an item-count title and hides that group. Each branch ends by posting a
 * MenuUpdateRunnable 300 ms later, with 0 when entering and 1 when leaving.
 */
package app.batchscan;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import androidx.appcompat.content.res.AppCompatResources;
import barcodescanner.qrscanner.databinding.FragmentBatchScanListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionModeToggle extends Lambda implements Function1 {
   public final BatchScanListFragment fragment;

   public SelectionModeToggle(BatchScanListFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      boolean selectionMode = (Boolean) value;
      BatchScanListFragment fragment = this.fragment;
      fragment.selectionMode = selectionMode;
      // With pendingRefresh reset to false, the next SelectionCountUpdater call with refresh true
      // counts as a change and updates the menu again.
      fragment.pendingRefresh = false;
      fragment.pendingClear = false;
      FragmentBatchScanListBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
      SimpleItemAnimator animator;
      // Only a SimpleItemAnimator offers this setting; any other animator, or none, is left
      // untouched.
      if (itemAnimator instanceof SimpleItemAnimator) {
         animator = (SimpleItemAnimator) itemAnimator;
      } else {
         animator = null;
      }

      if (animator != null) {
         // Change animations are off in selection mode and turned back on when leaving it.
         animator.setSupportsChangeAnimations(!selectionMode);
      }

      OnBackPressedCallback backCallback = this.fragment.getBackCallbackLazy();
      // The back callback is enabled only while selecting, so back presses reach it only in that
      // mode.
      backCallback.setEnabled(fragment.selectionMode);
      if (selectionMode) {
         binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         binding.toolbar.setNavigationIcon(AppCompatResources.getDrawable(this.fragment.requireContext(), R.drawable.ic_close_24px));
         binding = this.fragment.binding;
         Intrinsics.checkNotNull(binding);
         Toolbar toolbar = binding.toolbar;
         // The same listener class is used in both branches, with 0 here and 1 when leaving.
         toolbar.setNavigationOnClickListener(new ToolbarClickListener(this.fragment, 0));
         binding = this.fragment.binding;
         Intrinsics.checkNotNull(binding);
         Menu menu = binding.toolbar.getMenu();
         if (menu != null) {
            menu.setGroupVisible(R.id.group_selected, true);
         }

         // Posted on the main looper 300 ms later, so this menu work runs after the group
         // visibility change above.
         new Handler(Looper.getMainLooper()).postDelayed(new MenuUpdateRunnable(this.fragment, 0), 300L);
      } else {
         binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         binding.toolbar.setNavigationIcon(AppCompatResources.getDrawable(this.fragment.requireContext(), R.drawable.ic_arrow_back_24px));
         binding = this.fragment.binding;
         Intrinsics.checkNotNull(binding);
         Toolbar toolbar = binding.toolbar;
         toolbar.setNavigationOnClickListener(new ToolbarClickListener(this.fragment, 1));
         binding = this.fragment.binding;
         Intrinsics.checkNotNull(binding);
         Toolbar titleToolbar = binding.toolbar;
         // listAdapter must be set before selection mode is left; otherwise this throws
         // UninitializedPropertyAccessException before the title changes.
         ListAdapter<?, ?> adapter = this.fragment.listAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
         }

         StringBuilder title = new StringBuilder().append(adapter.getItemCount()).append(' ');
         ListAdapter<?, ?> countAdapter = this.fragment.listAdapter;
         if (countAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
         }

         // A count of 1 gives "1 " plus label_code, while 0 or 5 use label_codes.
         titleToolbar.setTitle(title.append(this.fragment.getString(countAdapter.getItemCount() != 1 ? R.string.label_codes
                 : R.string.label_code)).toString());
         binding = this.fragment.binding;
         Intrinsics.checkNotNull(binding);
         Menu menu = binding.toolbar.getMenu();
         if (menu != null) {
            // Hiding the selected group reverses the visibility that entering selection mode set.
            menu.setGroupVisible(R.id.group_selected, false);
         }

         // Same 300 ms delay as the entering branch, with 1 as the mode argument.
         new Handler(Looper.getMainLooper()).postDelayed(new MenuUpdateRunnable(this.fragment, 1), 300L);
      }

      return Unit.INSTANCE;
   }
}
