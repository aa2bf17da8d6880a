package app.favorites;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import barcodescanner.qrscanner.databinding.FragmentFavoritesBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Scroll listener that recomputes the app bar state on every scroll callback.
 */
public final class AppBarScrollListener extends RecyclerView.OnScrollListener {
    public final FavoritesFragment fragment;
    public final LinearLayoutManager layoutManager;

    public AppBarScrollListener(FavoritesFragment fragment, LinearLayoutManager linearLayoutManager) {
        this.fragment = fragment;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        FragmentFavoritesBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        AppBarLayout appBarLayout = (AppBarLayout) binding.appBarLayout;
        // Both conditions must hold: content above the current position, and the first visible row
        // past 0. If either fails, the app bar is not lifted.
        FragmentFavoritesBinding binding2 = this.fragment.binding;
        Intrinsics.checkNotNull(binding2);
        // Lift the app bar only while the list is scrolled away from the top
        appBarLayout.setLifted(binding2.recyclerView.canScrollVertically(-1) && this.layoutManager.findFirstVisibleItemPosition() > 0);
    }
}
