/*
 * One row click listener serves two jobs, chosen by kind, which only the constructor sets. The
 * (adapter, holder, item, position) form gives kind 0 for the row itself, and the (holder, item,
 * adapter, position) form gives kind 1 for the more button. Kind 0 either toggles selection or
 * passes the barcode to onItemClick, depending on the adapter's selectionMode at click time. Any
 * other kind builds a popup menu and hands its choices to PopupMenuItemListener.
 */
package app.batchscan;

import android.content.Context;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;

import app.barcode.BarcodeModel;

import barcodescanner.qrscanner.R;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final BatchScanAdapter.BatchItemViewHolder holder;
    public final BarcodeModel barcodeModel;
    public final BatchScanAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // Click on the item row: toggle it while selecting, otherwise open it.
                    if (adapter.selectionMode) {
                        // The toggle goes through the view holder so the adapter's map, favorite
                        // count and callbacks stay in step.
                        holder.toggleSelection(barcodeModel, position);
                    } else {
                        adapter.onItemClick.invoke(barcodeModel);
                    }
                    return;
                }
            default:
                {
                    // Click on the "more" button: show the item's popup menu.
                    Context context = holder.binding.buttonMore.getContext();
                    PopupMenu popupMenu = new PopupMenu(context, holder.binding.buttonMore);
                    popupMenu.getMenuInflater().inflate(R.menu.popup_item_menu, popupMenu.getMenu());
                    // One menu entry serves both add and remove; its icon and title follow the
                    // barcode's favorite flag as it was when the row was bound.
                    popupMenu.getMenu().findItem(R.id.remove_from_favorites)
                            .setIcon(AppCompatResources.getDrawable(context,
                            barcodeModel.favorite ? R.drawable.ic_filled_favorite_24px : R.drawable.ic_favorite_24px));
                    popupMenu.getMenu().findItem(R.id.remove_from_favorites)
                            .setTitle(context.getString(barcodeModel.favorite ? R.string.remove_from_favorites
                            : R.string.add_to_favorites));
                    // Position and context are passed on so the Select entry can start selection
                    // mode and the Notes entry can open a dialog.
                    popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(adapter, position, barcodeModel, context));
                    popupMenu.show();
                    return;
                }
        }
    }

    public ItemClickListener(BatchScanAdapter.BatchItemViewHolder holder, BarcodeModel barcodeModel,
            BatchScanAdapter adapter, int position) {
        // Only the parameter order tells this constructor apart from the kind 0 one below.
        kind = 1;
        this.holder = holder;
        this.barcodeModel = barcodeModel;
        this.adapter = adapter;
        this.position = position;
    }

    public ItemClickListener(BatchScanAdapter adapter, BatchScanAdapter.BatchItemViewHolder holder,
            BarcodeModel barcodeModel, int position) {
        kind = 0;
        this.adapter = adapter;
        this.holder = holder;
        this.barcodeModel = barcodeModel;
        this.position = position;
    }
}
