/*
 * Handles the row popup menu for one barcode. Delete and favorite send the barcode's id to the
 * adapter callbacks. Notes opens a dialog whose result goes through NotesUpdater. Select starts
 * selection mode at the row's position.
 */
package app.batchscan;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import util.ListUtils;

import app.barcode.BarcodeModel;

import barcodescanner.qrscanner.R;

import java.util.AbstractMap;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final BatchScanAdapter adapter;
    public final int position;
    public final BarcodeModel barcodeModel;
    public final Context context;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                {
                    // Only the id is passed on; any confirmation happens in whoever handles
                    // onDeleteRequest.
                    adapter.onDeleteRequest.invoke(barcodeModel.id);
                    break;
                }
            case R.id.notes:
                // The dialog starts from the current notes; the null fourth argument is passed as
                // given.
                ListUtils.showNotesDialog(context, barcodeModel.notes, new NotesUpdater(barcodeModel, adapter), null);
                break;
            case R.id.remove_from_favorites:
                {
                    // Sends the opposite of the current flag, so the same menu entry adds or
                    // removes the favorite.
                    boolean favorite = !barcodeModel.favorite;
                    adapter.onFavoriteToggle.invoke(barcodeModel.id, favorite);
                    break;
                }
            case R.id.select:
                {
                    // Same steps as the long press that starts selection: set the map entry, count
                    // a favorite, set the mode, then notify and rebind every row.
                    AbstractMap selectedItems = adapter.selectedItems;
                    Integer key = position;
                    Boolean selected = Boolean.TRUE;
                    selectedItems.put(key, selected);
                    if (barcodeModel.favorite) {
                        adapter.selectedFavoriteCount++;
                    }
                    adapter.selectionMode = true;
                    adapter.onSelectionModeChanged.invoke(selected);
                    adapter.notifySelectionChanged();
                    adapter.notifyDataSetChanged();
                    break;
                }
            default:
                break;
        }
        // Returns true for every entry, including unrecognised ids, so the click always counts as
        // handled.
        return true;
    }

    public PopupMenuItemListener(BatchScanAdapter adapter, int position, BarcodeModel barcodeModel, Context context) {
        this.adapter = adapter;
        this.position = position;
        this.barcodeModel = barcodeModel;
        this.context = context;
    }
}
