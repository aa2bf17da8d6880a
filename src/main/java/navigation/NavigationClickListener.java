/*
 * Dispatches scan-screen clicks on kind. 8 goes back one screen from the batch list. Every other
 * kind calls handleBarcodeResult on a ScanImageFragment, so the fragment passed in must match the
 * cast its kind leads to.
 */
package navigation;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;
import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;

/**
 * Click listener of the scan screens, chosen by kind: 8 is the batch list's up arrow, 9 the scan
 * image screen's OK button, which saves the code found.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    public NavigationClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 8:
                NavHostFragment.findNavController((BatchScanListFragment) fragment).navigateUp();
                return;
            // Kind 9 and any kind not listed land here.
            default:
                ((ScanImageFragment) fragment).handleBarcodeResult();
        }
    }
}
