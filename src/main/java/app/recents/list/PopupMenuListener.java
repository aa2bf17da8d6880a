/*
 * Carries out the more-menu choice for one barcode row. Favorite, notes and delete only call host
 * callbacks with the barcode id, while select starts selection mode the same way a long press on
 * the row does.
 */
package app.recents.list;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.barcode.BarcodeModel;
import util.ListUtils;

import barcodescanner.qrscanner.R;

public final class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final BarcodeAdapter adapter;
    public final int position;
    public final BarcodeModel barcode;
    public final BarcodeAdapter.BarcodeViewHolder holder;
    public final Context context;

    public PopupMenuListener(BarcodeAdapter adapter, int position, BarcodeModel barcode, BarcodeAdapter.BarcodeViewHolder holder, Context context) {
        this.adapter = adapter;
        this.position = position;
        this.barcode = barcode;
        this.holder = holder;
        this.context = context;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.remove_from_favorites:
                // Passes the flipped flag; the barcode object itself is left unchanged here.
                boolean newFav = !barcode.favorite;
                adapter.onFavoriteChanged.invoke(barcode.id,newFav);
                return true;
            case R.id.notes:

            // The dialog opens with the current notes, and NotesListener reports only changed
            // text.
            ListUtils.showNotesDialog (
                    context,barcode.notes,
                        new NotesListener(barcode, adapter),
                    null
                );
                return true;
            case R.id.select:
                // The row is recorded before selectBarcode runs so its day-completeness check
                // counts it.
                adapter.selectedItems.put(position, true);
                if (barcode.favorite) adapter.favoriteSelectedCount++;
                adapter.selectionMode = true;
                adapter.onSelectionModeChanged.invoke(true);
                holder.selectBarcode(barcode, false);
                adapter.notifyDataSetChanged();
                return true;
            case R.id.delete:
                adapter.onDeleteItem.invoke(barcode.id);
                return true;
        }
        // Unknown ids return false, leaving the click unhandled.
        return false;
    }


}
