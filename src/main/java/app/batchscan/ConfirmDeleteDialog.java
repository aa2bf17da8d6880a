/*
 * Takes a barcode id and shows a confirmation dialog before deleting that barcode. The positive
 * button wraps a DeleteBarcodeAction built for the id, so the delete coroutine starts only on
 * confirmation; the negative button gets its own listener.
 */
package app.batchscan;

import android.content.Context;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import app.scan.ui.DialogClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ConfirmDeleteDialog extends Lambda implements Function1 {
   public final BatchScanListFragment fragment;

   public ConfirmDeleteDialog(BatchScanListFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      // The id arrives boxed as a Number through Function1; a null value throws on unboxing.
      long barcodeId = ((Number) value).longValue();
      // requireContext throws if the fragment is not attached when the dialog is requested.
      Context context = this.fragment.requireContext();
      // Built now so the id is fixed at request time, but it runs only if the positive button is
      // pressed.
      DeleteBarcodeAction deleteAction = new DeleteBarcodeAction(this.fragment, barcodeId);
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.ThemeBodyTextDialog);
      builder.setTitle(R.string.delete);
      builder.setMessage(R.string.message_delete_dialog);
      builder.setNegativeButton(R.string.button_cancel, new DialogNoOpListener(1));
      builder.setPositiveButton(R.string.button_ok, new DialogClickListener(0, deleteAction));
      builder.show();
      return Unit.INSTANCE;
   }
}
