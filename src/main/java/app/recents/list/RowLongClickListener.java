/*
 * Gives a long press on a header in selection mode the same toggle as a tap, using the bind-time
 * position.
 */
package app.recents.list;

import android.view.View;

public final class RowLongClickListener implements View.OnLongClickListener {

    public final BarcodeAdapter.DayViewHolder holder;
    public final int position;

    public RowLongClickListener(BarcodeAdapter.DayViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        this.holder.toggleSelection(this.position);
        // Returning true consumes the press so no tap follows.
        return true;
    }
}
