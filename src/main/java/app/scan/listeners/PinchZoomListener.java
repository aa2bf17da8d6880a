/*
 * Turns two-finger gestures into zoom steps. Each move measures the distance between the two
 * pointers and compares it with the distance from the previous event. The zoom then steps by
 * zoomRatioStep, up to at most the slider maximum or down to at least zero, and is sent to both
 * camera and slider. The two spacing holders are shared references, so the previous distance
 * carries over from one touch event to the next.
 */
package app.scan.listeners;

import android.view.MotionEvent;

import barcodescanner.qrscanner.databinding.FragmentScanBinding;
import app.di.TouchListener;
import com.zalribex.qrscanner.ui.scan.ScanFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PinchZoomListener implements TouchListener {
    public final ScanFragment scanFragment;
    public final Ref.FloatRef currentFingerSpacing;
    /**
     * Holds the last measured distance; 0 means none yet, so the first two-finger event only
     * records it.
     */
    public final Ref.FloatRef fingerSpacing;

    @Override // app.di.TouchListener
    public final void onTouchEvent(MotionEvent motionEvent) {
        ScanFragment this$0 = this.scanFragment;
        Ref.FloatRef currentFingerSpacing2 = this.currentFingerSpacing;
        Ref.FloatRef fingerSpacing2 = this.fingerSpacing;
        int i = ScanFragment.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(currentFingerSpacing2, "$currentFingerSpacing");
        Intrinsics.checkNotNullParameter(fingerSpacing2, "$fingerSpacing");
        // Any exception in the update is swallowed, leaving the zoom as it was for that event.
        try {
            if (this$0.controlsEnabled && motionEvent.getPointerCount() == 2) {
                float x = motionEvent.getX(0) - motionEvent.getX(1);
                float y = motionEvent.getY(0) - motionEvent.getY(1);
                // Euclidean distance between pointers 0 and 1; for example, offsets of 3 and 4
                // give 5.
                currentFingerSpacing2.element = (float) Math.sqrt(y * y + x * x);
                if (!(fingerSpacing2.element == 0.0f)) {
                    FragmentScanBinding binding1 = this$0.binding;
                    Intrinsics.checkNotNull(binding1);
                    float value2 = binding1.zoomSlider.getValue();
                    float f = value2;
                    float f2 = currentFingerSpacing2.element;
                    float f3 = fingerSpacing2.element;
                    // Equal spacing leaves f unchanged, and that same zoom is still sent below.
                    if (f2 > f3) {
                        FragmentScanBinding binding2 = this$0.binding;
                        Intrinsics.checkNotNull(binding2);
                        if (f < binding2.zoomSlider.getValueTo() - this$0.zoomRatioStep) {
                            f += this$0.zoomRatioStep;
                        } else {
                            FragmentScanBinding binding3 = this$0.binding;
                            Intrinsics.checkNotNull(binding3);
                            f = binding3.zoomSlider.getValueTo();
                        }
                    } else if (f2 < f3) {
                        float f4 = this$0.zoomRatioStep;
                        if (f > f4) {
                            f -= f4;
                        } else {
                            // Zoom floors at 0. With step 2, value 1.5 becomes 0 and value 5
                            // becomes 3.
                            f = 0.0f;
                        }
                    }
                    FragmentScanBinding binding4 = this$0.binding;
                    Intrinsics.checkNotNull(binding4);
                    // The camera gets the truncated integer while the slider keeps the float.
                    binding4.barcodeView.changeCameraParameters(new SetZoomCallback((int) f));
                    FragmentScanBinding binding5 = this$0.binding;
                    Intrinsics.checkNotNull(binding5);
                    binding5.zoomSlider.setValue(f);
                }
                // Updated on every two-finger event, so each step compares against the immediately
                // prior move, not the gesture's start.
                fingerSpacing2.element = currentFingerSpacing2.element;
            }
        } catch (Exception unused) {
        }
    }

    public PinchZoomListener(ScanFragment scanFragment2, Ref.FloatRef currentFingerSpacing2, Ref.FloatRef fingerSpacing2) {
        this.scanFragment = scanFragment2;
        this.currentFingerSpacing = currentFingerSpacing2;
        this.fingerSpacing = fingerSpacing2;
    }
}
