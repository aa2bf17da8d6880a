/*
 * Handles a long press on a barcode row: in selection mode it toggles the row; otherwise it starts
 * selection mode with this row and rebinds every row to show checkboxes.
 */
package app.recents.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.barcode.BarcodeModel;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BarcodeAdapter adapter;
    public final BarcodeAdapter.BarcodeViewHolder holder;
    public final BarcodeModel barcode;
    public final int position;

    public ItemLongClickListener(BarcodeAdapter adapter, BarcodeAdapter.BarcodeViewHolder holder, BarcodeModel barcode, int position) {
        this.adapter=adapter;
        this.holder=holder;
        this.barcode=barcode;
        this.position=position;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (adapter.selectionMode) {
            holder.toggleBarcode(barcode, position);
            Drawable bckg = holder.binding.contentRow.getBackground();
            holder.binding.contentRow.setBackgroundResource(0);
            holder.binding.contentRow.setBackground(bckg);
        }
        else {
            // The row goes into selectedItems before selectBarcode so the header check counts it.
            // selectBarcode also reports the counts, and gets false because a full rebind follows.
            adapter.selectedItems.put(position,true);
                if (barcode.favorite) adapter.favoriteSelectedCount++;
            adapter.selectionMode=true;
            adapter.onSelectionModeChanged.invoke(true);
            holder.selectBarcode(barcode, false);
            adapter.notifyDataSetChanged();
        }
        return true;
    }
}
