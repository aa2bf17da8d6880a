/*
 * Consumes each touch on the view it is set on while the ScanFragment held in target has
 * controlsEnabled false, so that view gets touches only while the controls are enabled.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.zalribex.qrscanner.ui.scan.ScanFragment;

/**
 * Touch listener shared by several views, chosen by kind. Kind 1 is the scan screen's zoom
 * slider: its touches are taken here, and so kept from the slider, while the zoom controls are
 * disabled.
 */
public final class KeyedTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public KeyedTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return !((ScanFragment) target).controlsEnabled;
    }
}
