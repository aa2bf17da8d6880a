/*
 * Click listener for a favorites row with two behaviours, chosen by which constructor was used;
 * both constructors take the same four values in a different order. Kind 0, set on the row body,
 * toggles the row in selection mode or otherwise passes the item to onItemClick. Kind 1, set on
 * the overflow button, opens a popup menu whose choices go to PopupMenuListener.
 */
package app.favorites;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import app.barcode.BarcodeModel;
import barcodescanner.qrscanner.R;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
  /**
   * 0 comes from the adapter-first constructor and 1 from the holder-first one; onClick treats any
   * value other than 0 as the menu case.
   */
  public final int kind;

  public final FavoritesAdapter adapter;
  public final FavoritesAdapter.ViewHolder holder;
  public final int position;
  public final BarcodeModel item;

  public ItemClickListener(FavoritesAdapter favoritesAdapter, FavoritesAdapter.ViewHolder viewHolder, int i, BarcodeModel barcodeModel) {
    kind = 0;
    this.adapter = favoritesAdapter;
    this.holder = viewHolder;
    this.position = i;
    this.item = barcodeModel;
  }

  public ItemClickListener(FavoritesAdapter.ViewHolder viewHolder, FavoritesAdapter favoritesAdapter, int i, BarcodeModel barcodeModel) {
    kind = 1;
    this.holder = viewHolder;
    this.adapter = favoritesAdapter;
    this.position = i;
    this.item = barcodeModel;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        FavoritesAdapter adapter = this.adapter;
        FavoritesAdapter.ViewHolder holder = this.holder;
        int position = this.position;
        BarcodeModel item = this.item;

        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Intrinsics.checkNotNullParameter(item, "$barcodeModel");
        // In selection mode a tap only changes the selection and never opens the item.
        if (adapter.selectionMode) {
          holder.toggleSelection(position);
          return;
        }
        adapter.onItemClick.invoke(item);
        break;
      default:
        FavoritesAdapter.ViewHolder holder2 = this.holder;
        FavoritesAdapter adapter2 = this.adapter;
        int position2 = this.position;
        BarcodeModel item2 = this.item;
        Intrinsics.checkNotNullParameter(holder2, "this$0");
        Intrinsics.checkNotNullParameter(adapter2, "this$1");
        Intrinsics.checkNotNullParameter(item2, "$barcodeModel");
        // The popup is anchored to the overflow button and receives the position and item captured
        // at bind time, not the row's current data.
        Context context = holder2.binding.more.getContext();
        PopupMenu popup = new PopupMenu(context, holder2.binding.more);
        popup.getMenuInflater().inflate(R.menu.popup_item_favorite_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenuListener(adapter2, position2, context, item2, holder2));
        // Show the popup; it cannot be shown without an anchor view
        popup.show();
    }
  }
}
