package com.zalribex.qrscanner.ui.favorites;


import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.favorites.FavoritesAdapter;
import app.favorites.FavoritesViewModel;
import app.favorites.SwapFavoriteCoroutine;

// Drag-and-drop handling for the favorites list.
// Rows are dragged up and down, never swiped.
public final class FavoritesTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final FavoritesFragment fragment;
    /**
     * -1 means no move has been recorded yet. Both values are reset in clearView() so that a later drag is
     * never taken for a repeat.
     */
    public int lastFromPosition = -1;
    public int lastToPosition = -1;

    public FavoritesTouchCallback(FavoritesFragment favoritesFragment) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.fragment = favoritesFragment;
    }

    // Resets the dragged item's offsets, elevation and state.
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        // Without this reset, a new drag whose first move matched the previous pair would be
        // skipped.
        this.lastFromPosition = -1;
        this.lastToPosition = -1;
        View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
        // Undoes the translation and elevation set in onChildDraw(); otherwise the item view would keep
        // them.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        ViewCompat.setElevation(view, 0.0f);
        if (viewHolder instanceof FavoritesAdapter.ViewHolder) {
            ((FavoritesAdapter.ViewHolder) viewHolder).setSelectedState(false);
        }
    }

    // Moves the dragged item and lifts it while it is active.
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
        view.setTranslationX(dX);
        view.setTranslationY(dY);
        // Lift and selected state apply only while isCurrentlyActive; translation follows dX and
        // dY in every case.
        if (isCurrentlyActive) {
            ViewCompat.setElevation(view, this.fragment.getDragElevation());
            if (viewHolder instanceof FavoritesAdapter.ViewHolder) {
                ((FavoritesAdapter.ViewHolder) viewHolder).setSelectedState(true);
            }
        }
    }

    // Swaps the two items by id; repeated calls for the same move are ignored.
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        // A repeated call with the same from/to pair sends no second swap and returns false.
        if (this.lastFromPosition == fromPosition && this.lastToPosition == toPosition) {
            return false;
        }
        this.lastFromPosition = fromPosition;
        this.lastToPosition = toPosition;
        FavoritesViewModel viewModel = this.fragment.getViewModel();
        // The swap is keyed by fromId and toId, not by the positions read above.
        long fromId = viewHolder.getItemId();
        long toId = target.getItemId();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SwapFavoriteCoroutine(viewModel, fromId, toId));
        FavoritesAdapter favoritesAdapter = this.fragment.listAdapter;
        // An unset listAdapter throws here, after the swap has already been requested.
        if (favoritesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        // The selection is cleared after each accepted move.
        favoritesAdapter.clearSelection();
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
