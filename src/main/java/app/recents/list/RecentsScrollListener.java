/*
 * Watches the recents list's scrolling to keep the app bar and the search field in step with it.
 * When a drag begins, it clears search focus if the search view is expanded and selection mode is
 * off. When scrolling settles, and on each scroll step, it sets the app bar's lifted state from
 * whether the list is away from its top. The fragment and the list's LinearLayoutManager are
 * supplied at construction and read on each event.
 */
package app.recents.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RecentsScrollListener extends RecyclerView.OnScrollListener {
    public final RecentsFragment fragment;
    public final LinearLayoutManager layoutManager;

    public RecentsScrollListener(RecentsFragment recentsFragment, LinearLayoutManager linearLayoutManager) {
        this.fragment = recentsFragment;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // 1 is SCROLL_STATE_DRAGGING. Focus is cleared only when the search view is expanded and
        // selection mode is off.
        if (i == 1) {
            FragmentRecentsBinding fragmentRecentsBinding = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentRecentsBinding);
            if (!fragmentRecentsBinding.searchView.isIconified() && !this.fragment.selectionMode) {
                FragmentRecentsBinding fragmentRecentsBinding2 = this.fragment.binding;
                Intrinsics.checkNotNull(fragmentRecentsBinding2);
                fragmentRecentsBinding2.searchView.clearFocus();
            }
        }
        // 0 is SCROLL_STATE_IDLE, so the lifted state is worked out once more when the list comes
        // to rest.
        if (i == 0) {
            FragmentRecentsBinding fragmentRecentsBinding3 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentRecentsBinding3);
            AppBarLayout appBarLayout = fragmentRecentsBinding3.appBar;
            FragmentRecentsBinding fragmentRecentsBinding4 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentRecentsBinding4);
            // True only when the list can still scroll up and the first visible row is past 0. At the
            // top of the list this passes false.
            appBarLayout.setLifted(fragmentRecentsBinding4.recyclerView.canScrollVertically(-1) && this.layoutManager.findFirstVisibleItemPosition() > 0);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        FragmentRecentsBinding fragmentRecentsBinding = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentRecentsBinding);
        AppBarLayout appBarLayout = fragmentRecentsBinding.appBar;
        FragmentRecentsBinding fragmentRecentsBinding2 = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentRecentsBinding2);
        // The same test runs on every scroll step. Because a partly visible row 0 still counts as
        // first visible, the bar lifts only once row 0 has fully left the screen. For example,
        // with row 3 first and room to scroll up it lifts, and back at row 0 it drops.
        appBarLayout.setLifted(fragmentRecentsBinding2.recyclerView.canScrollVertically(-1) && this.layoutManager.findFirstVisibleItemPosition() > 0);
    }
}
