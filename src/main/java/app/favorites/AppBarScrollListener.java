package app.favorites;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import app.databinding.CreateFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Scroll listener that recomputes the app bar state on every scroll callback.
 */
public final class AppBarScrollListener extends RecyclerView.r_2 {
    public final FavoritesFragment fragment;
    public final LinearLayoutManager layoutManager;

    public AppBarScrollListener(FavoritesFragment fragment, LinearLayoutManager linearLayoutManager) {
        this.fragment = fragment;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        CreateFragmentBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        AppBarLayout appBarLayout = (AppBarLayout) binding.appBarLayout;
        // Both conditions must hold: content above the current position, and the layout manager's
        // F() above zero. If either fails, false is passed to d.
        CreateFragmentBinding binding2 = this.fragment.binding;
        Intrinsics.checkNotNull(binding2);
        // Lift the app bar only while the list is scrolled away from the top
        appBarLayout.d(((RecyclerView) binding2.recyclerView).canScrollVertically(-1) && this.layoutManager.F() > 0, true);
    }
}
