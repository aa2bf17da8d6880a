/*
 * Handles a long press on a favorites row: in selection mode it flips that row's selected state.
 * Otherwise it starts selection mode with the pressed row already selected and hands the row's
 * holder to the reorder callback. The adapter, holder and position are captured when the row is
 * bound, so position is the adapter position as of the last bind.
 */
package app.favorites;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CardLongClickListener implements View.OnLongClickListener {
  public final FavoritesAdapter adapter;
  public final FavoritesAdapter.ViewHolder holder;
  public final int position;

  public CardLongClickListener(FavoritesAdapter adapter, FavoritesAdapter.ViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View view) {
    FavoritesAdapter adapter = this.adapter;
    FavoritesAdapter.ViewHolder holder = this.holder;
    int position = this.position;

    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(holder, "this$1");

    // When selection is already on, a long press acts like a tap and toggles the row;
    // toggleSelection also ends selection mode if this was the last selected row.
    if (adapter.selectionMode) {
      holder.toggleSelection(position);
      // Store current background drawable
      Drawable currentBackground = holder.binding.item.getBackground();
      // Temporarily clear the background
      holder.binding.item.setBackgroundResource(0);
      // Restore the stored background drawable
      holder.binding.item.setBackground(currentBackground);
    } else {
      // The row is marked before the callbacks run, so the count reported by
      // notifySelectionChanged is 1, and the full rebind shows check icons on every row.
      adapter.selectedItems.put(position, true);
      adapter.selectionMode = true;
      adapter.onSelectionChanged.invoke(true);
      adapter.notifySelectionChanged();
      adapter.notifyDataSetChanged();
      adapter.onReorder.invoke(holder);
    }
    // Returning true consumes the event, so no regular click follows the long press.
    return true;
  }
}
