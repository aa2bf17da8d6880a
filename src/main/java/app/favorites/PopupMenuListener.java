/*
 * Acts on the chosen entry of a favorites row's popup menu, turning each menu id into an adapter
 * callback or a selection change. Delete, remove-from-favorites and notes pass the item's id
 * outward, and reorder hands the holder to onReorder. Select starts selection mode with this row,
 * using the same steps as a long press.
 */
package app.favorites;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.barcode.BarcodeModel;
import barcodescanner.qrscanner.R;
import kotlin.jvm.internal.Intrinsics;
import util.ListUtils;

public final class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final FavoritesAdapter adapter;
  public final int position;
  public final Context context;
  public final BarcodeModel item;
  public final FavoritesAdapter.ViewHolder holder;

  public PopupMenuListener(FavoritesAdapter favoritesAdapter, int i, Context context, BarcodeModel barcodeModel, FavoritesAdapter.ViewHolder viewHolder) {
    adapter = favoritesAdapter;
    position = i;
    this.context = context;
    item = barcodeModel;
    holder = viewHolder;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    FavoritesAdapter adapter = this.adapter;
    int position = this.position;
    Context context = this.context;
    BarcodeModel barcodeModel = this.item;
    FavoritesAdapter.ViewHolder viewHolder = this.holder;

    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(barcodeModel, "$barcodeModel");
    Intrinsics.checkNotNullParameter(viewHolder, "this$1");
    // Unknown menu ids return false, so the click is not consumed.
    switch (menuItem.getItemId()) {
      case R.id.delete:
        adapter.onDelete.invoke(barcodeModel.id);
        break;
      case R.id.notes:
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The dialog opens with the current notes, and NotesCallback reports the new text only if
        // it changed.
        ListUtils.showNotesDialog(context, barcodeModel.notes, new NotesCallback(barcodeModel, adapter), null);
        break;
      case R.id.remove_from_favorites:
        // Passes FALSE as the new favorite flag for this id.
        adapter.onFavoriteChanged.invoke(barcodeModel.id, Boolean.FALSE);
        break;
      case R.id.reorder_item:
        adapter.onReorder.invoke(viewHolder);
        break;
      case R.id.select:
        // The row is marked before notifySelectionChanged, so the first reported count is 1.
        adapter.selectedItems.put(position, Boolean.TRUE);
        adapter.selectionMode = true;
        adapter.onSelectionChanged.invoke(Boolean.TRUE);
        adapter.notifySelectionChanged();
        adapter.notifyDataSetChanged();
        return true;
      default:
        return false;
    }
    return true;
  }
}
