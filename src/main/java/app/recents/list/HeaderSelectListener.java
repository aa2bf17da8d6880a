/*
 * Starts selection mode from a long press on a day header. It marks the header and selects each
 * row after it up to the next header, counting favorites among newly added rows, then reports the
 * mode and counts and rebinds the list. If the header is already selected nothing changes, yet the
 * press is still consumed by returning true.
 */
package app.recents.list;

import android.view.View;

import app.barcode.BarcodeModel;
import app.barcode.DayItem;

public final class HeaderSelectListener implements View.OnLongClickListener {

    public final BarcodeAdapter adapter;
    public final int position;

    public HeaderSelectListener(BarcodeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        BarcodeAdapter adapter = this.adapter;
        int position = this.position;
        if (!adapter.selectedHeaders.get(position, false)) {
            adapter.selectionMode = true;
            adapter.selectedHeaders.put(position, true);

            // Select every item below this day header up to the next header
            for (int i = position + 1; i < adapter.getItemCount(); i++) {
                // Reads the current list directly, which gives the same item as getItem for this
                // position.
                Object nextItem = adapter.getCurrentList().get(i);
                if (nextItem instanceof DayItem) {
                    break;
                }
                Boolean isChecked = adapter.selectedItems.get(i);
                if (isChecked == null) {
                    isChecked = Boolean.FALSE;
                }
                if (!isChecked) {
                    adapter.selectedItems.put(i, Boolean.TRUE);
                    if (nextItem instanceof BarcodeModel && ((BarcodeModel) nextItem).favorite) {
                        adapter.favoriteSelectedCount++;
                    }
                }
            }
            adapter.onSelectionModeChanged.invoke(adapter.selectionMode);
            adapter.notifySelectionChanged();
            adapter.notifyDataSetChanged();
            return true;
        }
        return true;
    }
}
