/*
 * Called when ML Kit barcode detection on one crop fails. It logs the error with the crop index in
 * the tag, then hands the same index and crop list to fragment.decodeBitmaps, so a failed
 * detection takes the same route as an empty result in BarcodeResultHandler.
 */
package scanimage.worker;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DecodeFailureCallback implements OnFailureListener {

    public final int index;
    public final ScanImageFragment fragment;
    public final List croppedList;

    public DecodeFailureCallback(int i, ScanImageFragment scanImageFragment, List list) {
        this.index = i;
        this.fragment = scanImageFragment;
        this.croppedList = list;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = this.index;
        ScanImageFragment scanImageFragment = this.fragment;
        List list = this.croppedList;
        int i2 = ScanImageFragment.FIRST_INDEX;
        Intrinsics.checkNotNullParameter(scanImageFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "$croppedList");
        Intrinsics.checkNotNullParameter(exc, "it");
        // The tag includes the index, e.g. crop 2 logs under "ERROR(ok) result2".
        Log.e("ERROR(ok) result" + i, "Barcode detection BITMAP by ML Kit failed " + exc);
        scanImageFragment.decodeBitmaps(i, list);
    }
}
