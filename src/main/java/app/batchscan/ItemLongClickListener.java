/*
 * Long press on a row. In selection mode it toggles that row like a click. Otherwise it starts
 * selection mode with this row as the first selected item.
 */
package app.batchscan;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.barcode.BarcodeModel;

import java.util.Map;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BatchScanAdapter adapter;
    public final BatchScanAdapter.BatchItemViewHolder holder;
    public final BarcodeModel barcodeModel;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        if (adapter.selectionMode) {
            // The toggle may rebind the row or the whole list.
            holder.toggleSelection(barcodeModel, position);
            // Re-apply the background so its state is refreshed.
            Drawable background = holder.binding.layoutItem.getBackground();
            holder.binding.layoutItem.setBackgroundResource(0);
            holder.binding.layoutItem.setBackground(background);
        } else {
            // Start selection mode with this item selected.
            Integer key = position;
            // Mirrors the Select entry of the popup menu: the map, favorite count and mode are set
            // before the callbacks fire, so the listeners see the new state.
            Map selectedItems = adapter.selectedItems;
            Boolean selected = Boolean.TRUE;
            selectedItems.put(key, selected);
            if (barcodeModel.favorite) {
                adapter.selectedFavoriteCount++;
            }
            adapter.selectionMode = true;
            adapter.onSelectionModeChanged.invoke(selected);
            adapter.notifySelectionChanged();
            // The full rebind shows select icons on every row and hides their more buttons.
            adapter.notifyDataSetChanged();
        }
        // Returning true consumes the long press, so the row's click listener does not also fire
        // when the finger lifts.
        return true;
    }

    public ItemLongClickListener(BatchScanAdapter adapter, BatchScanAdapter.BatchItemViewHolder holder,
            BarcodeModel barcodeModel, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.barcodeModel = barcodeModel;
        this.position = position;
    }
}
