/*
 * Asks for confirmation before deleting a favorite. It builds a Material alert dialog with the
 * delete title and message, a cancel button with a no-op listener, and an OK button whose listener
 * carries a DeleteBarcodeAction for the given id.
 */
package app.favorites;

import android.content.Context;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import app.batchscan.DialogNoOpListener;
import app.scan.ui.DialogClickListener;
import barcodescanner.qrscanner.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ShowDeleteDialog extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        Context context = this.fragment.requireContext();
        FavoritesFragment fragment2 = this.fragment;
        // The delete action is created before the dialog is shown but runs nothing by itself; it
        // is only handed to the OK button's listener.
        DeleteBarcodeAction deleteBarcodeAction = new DeleteBarcodeAction(fragment2, longValue);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.ThemeBodyTextDialog);
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.message_delete_dialog);
        builder.setNegativeButton(R.string.button_cancel, new DialogNoOpListener(1));
        builder.setPositiveButton(R.string.button_ok, new DialogClickListener(0, deleteBarcodeAction));
        builder.show();
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public ShowDeleteDialog(FavoritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
