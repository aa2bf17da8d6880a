/*
 * Opens the detail screen for a tapped barcode. It packs the barcode id, the model itself and a
 * false extra_from_live_scan flag into a Bundle, then navigates through the fragment's
 * detailController along the to_barcode_detail action.
 */
package app.batchscan;

import android.os.Bundle;

import androidx.navigation.NavController;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import app.barcode.BarcodeModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenDetailAction extends Lambda implements Function1 {
   public final BatchScanListFragment fragment;

   public OpenDetailAction(BatchScanListFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      BarcodeModel barcode = (BarcodeModel) value;
      Intrinsics.checkNotNullParameter(barcode, "it");
      Bundle bundle = new Bundle();
      // This flag is always false from this screen.
      bundle.putBoolean("extra_from_live_scan", false);
      bundle.putLong("extra_barcode_id", barcode.id);
      // Besides the separate id entry, the whole model goes in too, so BarcodeModel must be
      // Parcelable.
      bundle.putParcelable("extra_barcode_model", barcode);
      NavController controller = this.fragment.detailController;
      // detailController is set after construction; navigating before it is set throws
      // UninitializedPropertyAccessException, and nothing is navigated.
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("detailController");
         throw null;
      }

      controller.navigate(R.id.to_barcode_detail, bundle, null);
      return Unit.INSTANCE;
   }
}
