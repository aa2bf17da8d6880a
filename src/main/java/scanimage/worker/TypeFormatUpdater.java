/*
 * Runnable posted to the fragment's main handler once a barcode result is stored; it shows
 * lastResult together with a prepared status string. BarcodeDecodeTask posts it with mode 0 and
 * BarcodeResultHandler with mode 1, and both modes make the same showResult call.
 */
package scanimage.worker;

import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TypeFormatUpdater implements Runnable {

    public final int mode;
    public final ScanImageFragment fragment;
    public final String typeFormatString;

    public TypeFormatUpdater(ScanImageFragment scanImageFragment, String str, int i) {
        this.mode = i;
        this.fragment = scanImageFragment;
        this.typeFormatString = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ScanImageFragment scanImageFragment = this.fragment;
                String str = this.typeFormatString;
                int i = ScanImageFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(scanImageFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$typeFormatString");
                // lastResult is read when the runnable runs, not when it was posted, so a newer
                // result stored in between is the one shown.
                scanImageFragment.showResult(scanImageFragment.lastResult, str);
                return;
            default:
                ScanImageFragment scanImageFragment2 = this.fragment;
                String str2 = this.typeFormatString;
                Intrinsics.checkNotNullParameter(scanImageFragment2, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$typeFormatString");
                scanImageFragment2.showResult(scanImageFragment2.lastResult, str2);
                return;
        }
    }
}
