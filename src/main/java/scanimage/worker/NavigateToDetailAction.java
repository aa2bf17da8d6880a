/*
 * Observer for a one-shot event carrying a BarcodeModel. The first delivery opens the detail
 * screen, passing the model's id and the model itself as navigation arguments; later deliveries of
 * the same event are ignored.
 */
package scanimage.worker;

import android.os.Bundle;

import event.Event;
import app.barcode.BarcodeModel;
import util.ListUtils;

import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NavigateToDetailAction extends Lambda implements Function1 {

    public final ScanImageFragment fragment;

    public NavigateToDetailAction(ScanImageFragment scanImageFragment) {
        super(1);
        this.fragment = scanImageFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // getContentIfNotHandled yields the content only once, so a redelivered event gives null
        // and does not navigate again.
        BarcodeModel barcodeModel = (BarcodeModel) ((Event) obj).getContentIfNotHandled();
        if (barcodeModel != null) {
            ScanImageFragment scanImageFragment = this.fragment;
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_from_live_scan", true);
            bundle.putLong("extra_barcode_id", barcodeModel.id);
            bundle.putParcelable("extra_barcode_model", barcodeModel);
            ListUtils.findNavController(scanImageFragment).navigate(barcodescanner.qrscanner.R.id.action_scan_image_to_detail, bundle, null);
        }
        return Unit.INSTANCE;
    }
}
