package app.scan.listeners;

import com.zalribex.qrscanner.ui.scan.ScanFragment;

import app.di.ResultCallback;
import app.di.ScanCallback;

/**
 * Binds both callback interfaces to one fragment and declares no methods of its own.
 */
public final class ScanResultCallbacks implements ResultCallback, ScanCallback {
    public final ScanFragment scanFragment;

    public ScanResultCallbacks(ScanFragment scanFragment2) {
        this.scanFragment = scanFragment2;
    }
}
