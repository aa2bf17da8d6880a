/*
 * Asks the user to confirm deleting a barcode. Given the barcode's id as a Number, it builds a
 * Material alert dialog with a title and a message. The cancel button uses DialogNoOpListener, and
 * the OK button wraps a DeleteConfirmAction for that id. The dialog is then shown.
 */
package app.recents.list;

import android.content.Context;

import app.batchscan.DialogNoOpListener;
import app.scan.ui.DialogClickListener;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteDialogHandler extends Lambda implements Function1 {
    public final RecentsFragment fragment;

    public DeleteDialogHandler(RecentsFragment recentsFragment) {
        super(1);
        this.fragment = recentsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        Context context = this.fragment.requireContext();
        // The delete action is created before the dialog, but it is attached only to the OK
        // button, so the deletion can only start from that button.
        DeleteConfirmAction deleteConfirmAction = new DeleteConfirmAction(this.fragment, longValue);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.ThemeBodyTextDialog);
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.message_delete_dialog);
        builder.setNegativeButton(R.string.button_cancel, new DialogNoOpListener(1));
        builder.setPositiveButton(R.string.button_ok, new DialogClickListener(0, deleteConfirmAction));
        builder.show();
        return Unit.INSTANCE;
    }
}
