/*
 * Forwards a tap on a day header to DayViewHolder.toggleSelection with the position captured at
 * bind time; binding attaches it only in selection mode.
 */
package app.recents.list;

import android.view.View;

public final class RowClickListener implements View.OnClickListener {

    public final BarcodeAdapter.DayViewHolder holder;
    public final int position;

    public RowClickListener(BarcodeAdapter.DayViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.holder.toggleSelection(this.position);
    }
}
