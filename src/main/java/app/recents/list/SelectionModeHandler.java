/*
 * Switches the recents screen into or out of selection mode from a Boolean callback. It records
 * the mode on the fragment, resets its hasLoaded and searchActive flags, turns item change
 * animations off while selecting, and enables the fragment's back callback only in selection mode.
 * Entering hides the search field, plus the filter chips if search was expanded, and shows the
 * toolbar with a close icon and the selected-items menu group. Leaving restores those views and
 * the history title.
 */
package app.recents.list;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.Unit;

public final class SelectionModeHandler extends Lambda implements Function1 {
    public final RecentsFragment fragment;

    public SelectionModeHandler(RecentsFragment recentsFragment) {
        super(1);
        this.fragment = recentsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        RecentsFragment recentsFragment = this.fragment;
        recentsFragment.selectionMode = booleanValue;
        // Both flags are reset on every switch, so SelectionStateHandler's next call sees
        // hasLoaded as false and posts its delayed update only if it reports true.
        recentsFragment.hasLoaded = false;
        recentsFragment.searchActive = false;
        FragmentRecentsBinding fragmentRecentsBinding = recentsFragment.binding;
        Intrinsics.checkNotNull(fragmentRecentsBinding);
        RecyclerView.ItemAnimator itemAnimator = fragmentRecentsBinding.recyclerView.getItemAnimator();
        SimpleItemAnimator animator = null;
        // Only a SimpleItemAnimator gets its change animations set, to the inverse of selection
        // mode. Any other animator is left alone.
        if (itemAnimator instanceof SimpleItemAnimator) {
            animator = (SimpleItemAnimator) itemAnimator;
        }
        if (animator != null) {
            animator.setSupportsChangeAnimations(!booleanValue);
        }
        RecentsFragment.BackCallback backCallback = recentsFragment.getBackCallback();
        backCallback.setEnabled(recentsFragment.selectionMode);
        if (booleanValue) {
            // The filter chips are hidden or restored only while the search view is expanded. Otherwise
            // only the search field changes.
            if (!fragmentRecentsBinding.searchView.isIconified()) {
                fragmentRecentsBinding.searchView.clearFocus();
                fragmentRecentsBinding.searchView.setVisibility(8);
                fragmentRecentsBinding.filterGroup.setVisibility(8);
            } else {
                fragmentRecentsBinding.searchView.setVisibility(8);
            }
            // The toolbar carries the selection, even where the search action had hidden it.
            fragmentRecentsBinding.toolbar.setVisibility(View.VISIBLE);
            fragmentRecentsBinding.toolbar.setNavigationIcon(AppCompatResources.getDrawable(recentsFragment.requireContext(), R.drawable.ic_close_24px));
            // Action code 1 makes the close icon clear the adapter's selection rather than reset
            // the search filter.
            fragmentRecentsBinding.toolbar.setNavigationOnClickListener(new FilterResetClickListener(recentsFragment, 1));
            Menu menu = fragmentRecentsBinding.toolbar.getMenu();
            if (menu != null) {
                menu.setGroupVisible(R.id.group_selected, true);
            }
            // Each path posts a RecentsRunnable to the main thread 300 ms later, with code 1 on
            // entering and code 2 on leaving.
            new Handler(Looper.getMainLooper()).postDelayed(new RecentsRunnable(recentsFragment, 1), 300);
        } else {
            if (!fragmentRecentsBinding.searchView.isIconified()) {
                fragmentRecentsBinding.searchView.setVisibility(0);
                fragmentRecentsBinding.filterGroup.setVisibility(0);
            } else {
                fragmentRecentsBinding.searchView.setVisibility(0);
            }
            // Removing the navigation icon also removes the close button, so its
            // selection-clearing listener can no longer be tapped.
            fragmentRecentsBinding.toolbar.setNavigationIcon(null);
            fragmentRecentsBinding.toolbar.setTitle(recentsFragment.getString(R.string.title_history));
            Menu menu2 = fragmentRecentsBinding.toolbar.getMenu();
            if (menu2 != null) {
                menu2.setGroupVisible(R.id.group_selected, false);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new RecentsRunnable(recentsFragment, 2), 300);
        }
        return Unit.INSTANCE;
    }
}
