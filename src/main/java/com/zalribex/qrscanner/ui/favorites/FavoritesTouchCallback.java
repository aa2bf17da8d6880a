package com.zalribex.qrscanner.ui.favorites;

import a8.c;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import j0.e0_2;

import o7.h_2;

import app.favorites.FavoritesAdapter;
import app.favorites.FavoritesViewModel;
import app.favorites.SwapFavoriteCoroutine;

// Drag-and-drop handling for the favorites list.
public final class FavoritesTouchCallback extends q_2.g_2 {
    public final FavoritesFragment fragment;
    /**
     * -1 means no move has been recorded yet. Both values are reset in a() so that a later drag is
     * never taken for a repeat.
     */
    public int lastFromPosition = -1;
    public int lastToPosition = -1;

    public FavoritesTouchCallback(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    // Resets the dragged item's offsets, elevation and state.
    @Override
    public final void a(RecyclerView recyclerView, RecyclerView.b0_2 viewHolder) {
        h_2.e(recyclerView, "recyclerView");
        h_2.e(viewHolder, "viewHolder");
        super.a(recyclerView, viewHolder);
        // Without this reset, a new drag whose first move matched the previous pair would be
        // skipped.
        this.lastFromPosition = -1;
        this.lastToPosition = -1;
        View view = viewHolder.a;
        h_2.d(view, "viewHolder.itemView");
        // Undoes the translation and elevation set in d(); otherwise the item view would keep
        // them.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        e0_2.w(view, 0.0f);
        if (viewHolder instanceof FavoritesAdapter.ViewHolder) {
            ((FavoritesAdapter.ViewHolder) viewHolder).setSelectedState(false);
        }
    }

    // Moves the dragged item and lifts it while it is active.
    @Override
    public final void d(Canvas canvas, RecyclerView recyclerView, RecyclerView.b0_2 viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive) {
        h_2.e(canvas, "c");
        h_2.e(recyclerView, "recyclerView");
        h_2.e(viewHolder, "viewHolder");
        super.d(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View view = viewHolder.a;
        h_2.d(view, "viewHolder.itemView");
        view.setTranslationX(dX);
        view.setTranslationY(dY);
        // Lift and selected state apply only while isCurrentlyActive; translation follows dX and
        // dY in every case.
        if (isCurrentlyActive) {
            e0_2.w(view, ((Number) this.fragment.dragElevation$delegate.getValue()).floatValue());
            if (viewHolder instanceof FavoritesAdapter.ViewHolder) {
                ((FavoritesAdapter.ViewHolder) viewHolder).setSelectedState(true);
            }
        }
    }

    // Swaps the two items by id; repeated calls for the same move are ignored.
    @Override
    public final boolean e(RecyclerView recyclerView, RecyclerView.b0_2 viewHolder, RecyclerView.b0_2 target) {
        h_2.e(recyclerView, "recyclerView");
        h_2.e(viewHolder, "viewHolder");
        int fromPosition = viewHolder.d();
        int toPosition = target.d();
        // A repeated call with the same from/to pair sends no second swap and returns false.
        if (this.lastFromPosition == fromPosition && this.lastToPosition == toPosition) {
            return false;
        }
        this.lastFromPosition = fromPosition;
        this.lastToPosition = toPosition;
        FavoritesViewModel viewModel = this.fragment.getViewModel();
        // The swap is keyed by fromId and toId, not by the positions read above.
        long fromId = viewHolder.e;
        long toId = target.e;
        c.a0(c.T(viewModel), null, new SwapFavoriteCoroutine(viewModel, fromId, toId, null), 3);
        FavoritesAdapter favoritesAdapter = this.fragment.listAdapter;
        // An unset listAdapter throws here, after the swap has already been requested.
        if (favoritesAdapter == null) {
            h_2.i("listAdapter");
            throw null;
        }
        // The selection is cleared after each accepted move.
        favoritesAdapter.clearSelection();
        return true;
    }

    @Override
    public final void f(RecyclerView.b0_2 viewHolder) {
        h_2.e(viewHolder, "viewHolder");
    }
}
