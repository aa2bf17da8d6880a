package app.recents.list;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;

import androidx.activity.k_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i0_2;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import databinding.FragmentRecentsBinding;
import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import res.IconUtils;
import stdlib.Unit;

/**
 * Switches the toolbar, search field and filter chips between selection mode and normal mode
 * whenever the flag changes.
 */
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
        // Both flags are reset on every switch. SelectionStateHandler posts its delayed action
        // only when hasLoaded changes, so the next true value posts it again.
        recentsFragment.hasLoaded = false;
        recentsFragment.searchActive = false;
        FragmentRecentsBinding fragmentRecentsBinding = recentsFragment.binding;
        Intrinsics.checkNotNull(fragmentRecentsBinding);
        RecyclerView.ItemAnimator itemAnimator = fragmentRecentsBinding.recyclerView.getItemAnimator();
        i0_2 animator = null;
        // Only an animator of type i0_2 gets g set, to the inverse of selection mode. Any other
        // animator is left alone.
        if (itemAnimator instanceof i0_2) {
            animator = (i0_2) itemAnimator;
        }
        if (animator != null) {
            animator.g = !booleanValue;
        }
        k_2 backCallback = (RecentsFragment.BackCallback) recentsFragment.backCallbackLazy.getValue();
        // The back callback's flag follows selectionMode on every switch.
        backCallback.a = recentsFragment.selectionMode;
        if (booleanValue) {
            // The filter chips are hidden or restored only when searchView.R is false. Otherwise
            // only the search field changes.
            if (!fragmentRecentsBinding.searchView.R) {
                fragmentRecentsBinding.searchView.clearFocus();
                fragmentRecentsBinding.searchView.setVisibility(8);
                fragmentRecentsBinding.filterGroup.setVisibility(8);
            } else {
                fragmentRecentsBinding.searchView.setVisibility(8);
            }
            fragmentRecentsBinding.toolbar.setNavigationIcon(IconUtils.getDrawable(recentsFragment.U(), R.drawable.ic_close_24px));
            // The close icon's click uses action 1, which clears the adapter selection.
            fragmentRecentsBinding.toolbar.setNavigationOnClickListener(new FilterResetClickListener(recentsFragment, 1));
            Menu menu = fragmentRecentsBinding.toolbar.getMenu();
            if (menu != null) {
                menu.setGroupVisible(R.id.group_selected, true);
            }
            // Follow-up work is posted 300 ms later on the main looper, after the visibility
            // changes above.
            new Handler(Looper.getMainLooper()).postDelayed(new RecentsRunnable(recentsFragment, 1), 300);
        } else {
            if (!fragmentRecentsBinding.searchView.R) {
                fragmentRecentsBinding.searchView.setVisibility(0);
                fragmentRecentsBinding.filterGroup.setVisibility(0);
            } else {
                fragmentRecentsBinding.searchView.setVisibility(0);
            }
            fragmentRecentsBinding.toolbar.setNavigationIcon(null);
            fragmentRecentsBinding.toolbar.setTitle((CharSequence) recentsFragment.q(R.string.title_history));
            Menu menu2 = fragmentRecentsBinding.toolbar.getMenu();
            if (menu2 != null) {
                menu2.setGroupVisible(R.id.group_selected, false);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.b_2(11, recentsFragment), 300);
        }
        return Unit.INSTANCE;
    }
}
