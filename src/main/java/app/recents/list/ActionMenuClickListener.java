/*
 * Handles two kinds of tap on a barcode row, picked by mode: mode 0 is the row body and any other
 * value is the more button. A body tap toggles the row's selection while the adapter is in
 * selection mode, and otherwise passes the barcode to onItemClick. A more-button tap first calls
 * onMenuOpen, then builds a popup whose favorite entry reflects the barcode's current flag. It
 * hands the chosen entry to PopupMenuListener with the same adapter, position, barcode and holder.
 */
package app.recents.list;

import android.content.Context;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;

import app.barcode.BarcodeModel;

import barcodescanner.qrscanner.R;

public final class ActionMenuClickListener implements View.OnClickListener {

    public final int mode;
    public final BarcodeAdapter adapter;
    public final BarcodeAdapter.BarcodeViewHolder holder;
    public final BarcodeModel barcode;
    /**
     * Position captured when the row was bound; it is used as the key into the adapter's selection
     * map.
     */
    public final int position;

    public ActionMenuClickListener(BarcodeAdapter adapter, BarcodeAdapter.BarcodeViewHolder holder, BarcodeModel barcode, int position, int mode) {
        this.mode=mode;
        this.adapter = adapter;
        this.holder = holder;
        this.barcode = barcode;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (adapter.selectionMode) {
                    holder.toggleBarcode(barcode, position);
                } else {
                    adapter.onItemClick.invoke(barcode);
                }
                break;
            default:
                adapter.onMenuOpen.invoke();
                Context context = holder.binding.moreButton.getContext();
                PopupMenu popup = new PopupMenu(context, holder.binding.moreButton);
                popup.getMenuInflater().inflate(R.menu.popup_item_menu, popup.getMenu());
                // One menu entry serves both directions: a favorite gets the filled icon and the
                // remove title, a non-favorite the outline icon and the add title.
                popup.getMenu().findItem(R.id.remove_from_favorites)
                        .setIcon(AppCompatResources.getDrawable(context,
                                barcode.favorite ? R.drawable.ic_filled_favorite_24px : R.drawable.ic_favorite_24px));
                popup.getMenu().findItem(R.id.remove_from_favorites)
                        .setTitle(context.getString(barcode.favorite ? R.string.remove_from_favorites : R.string.add_to_favorites));
                popup.setOnMenuItemClickListener(new PopupMenuListener(adapter, position, barcode, holder, context));
                popup.show();
                break;
        }


    }
}
