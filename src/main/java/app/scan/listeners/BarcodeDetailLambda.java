/*
 * Turns a barcode event from the scan screen into navigation to the detail screen. It passes the
 * barcode id, the model itself and a live-scan flag in the arguments bundle.
 */
package app.scan.listeners;

import android.os.Bundle;

import app.barcode.BarcodeModel;
import event.Event;
import util.ListUtils;
import barcodescanner.qrscanner.R;
import com.zalribex.qrscanner.ui.scan.ScanFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BarcodeDetailLambda extends Lambda implements Function1 {
    public final ScanFragment scanFragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        // When the event content comes back null, nothing happens; Unit is returned in both cases.
        BarcodeModel barcodeModel = (BarcodeModel) ((Event) event).getContentIfNotHandled();
        if (barcodeModel != null) {
            ScanFragment scanFragment2 = this.scanFragment;
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_from_live_scan", true);
            bundle.putLong("extra_barcode_id", barcodeModel.id);
            bundle.putParcelable("extra_barcode_model", barcodeModel);
            ListUtils.findNavController(scanFragment2).navigate(R.id.scan_to_detail, bundle, null);
        }
        return Unit.INSTANCE;
    }

    public BarcodeDetailLambda(ScanFragment scanFragment2) {
        // Arity 1 matches the single event argument.
        super(1);
        this.scanFragment = scanFragment2;
    }
}
