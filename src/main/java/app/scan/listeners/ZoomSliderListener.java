/*
 * Forwards user drags of the zoom slider to the camera as whole-number zoom levels.
 */
package app.scan.listeners;

import com.google.android.material.slider.Slider;
import com.zalribex.qrscanner.ui.scan.ScanFragment;

import barcodescanner.qrscanner.databinding.FragmentScanBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ZoomSliderListener implements Slider.OnChangeListener {
    public final ScanFragment scanFragment;

    @Override // com.google.android.material.slider.Slider.OnChangeListener
    public final void onValueChange(Slider obj, float f, boolean z) {
        Slider slider = (Slider) obj;
        ScanFragment this$0 = this.scanFragment;
        int i = ScanFragment.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(slider, "slider");
        // Only user-made changes reach the camera; values set in code by the zoom buttons and
        // pinch handler already sent their own zoom.
        if (z) {
            FragmentScanBinding binding = this$0.binding;
            Intrinsics.checkNotNull(binding);
            // The int cast drops the fraction; for example, 3.9 gives zoom 3.
            binding.barcodeView.changeCameraParameters(new SetZoomCallback((int) f));
        }
    }

    public ZoomSliderListener(ScanFragment scanFragment2) {
        this.scanFragment = scanFragment2;
    }
}
