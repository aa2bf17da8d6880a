/*
 * A second action-coded click handler for scan-screen controls. Code 0 toggles batch mode and
 * switches the decoder between continuous and single decoding, 1 steps the zoom down, and 2 swaps
 * between camera ids 0 and 1 and restarts scanning. Any other code either requests camera
 * permission or opens favorites, depending on a settings value. Like ControlClickListener, it
 * keeps no state beyond its code and works through the fragment's binding, settings and flags.
 */
package app.scan.listeners;

import android.view.View;
import android.view.animation.RotateAnimation;

import androidx.activity.result.ActivityResultLauncher;

import app.util.FavoritesActions;
import barcodescanner.qrscanner.databinding.FragmentScanBinding;
import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.scan.ScanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0, 1 and 2 takes the permission-or-favorites
     * branch.
     */
    public final int action;
    public final ScanFragment scanFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                ScanFragment this$0 = this.scanFragment;
                int i2 = ScanFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (this$0.controlsEnabled) {
                    FragmentScanBinding binding1 = this$0.binding;
                    Intrinsics.checkNotNull(binding1);
                    float value = binding1.zoomSlider.getValue();
                    float f = value;
                    // Steps down by zoomSteps, floored at 0; with step 5, value 7 becomes 2 and
                    // value 4 becomes 0.
                    if (value > this$0.zoomSteps) {
                        f -= this$0.zoomSteps;
                    } else {
                        f = 0.0f;
                    }
                    FragmentScanBinding binding2 = this$0.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.barcodeView.changeCameraParameters(new SetZoomCallback((int) f));
                    FragmentScanBinding binding3 = this$0.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.zoomSlider.setValue(f);
                }
            } else if (i == 2) {
                ScanFragment this$02 = this.scanFragment;
                int i3 = ScanFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The rotate animation plays only while firstResultPending is set; the camera swap
                // below does not depend on it.
                if (this$02.firstResultPending) {
                    FragmentScanBinding binding4 = this$02.binding;
                    Intrinsics.checkNotNull(binding4);
                    binding4.rotateView.startAnimation((RotateAnimation) this$02.rotateAnimation.getValue());
                }
                // While awaitingCameraSetup is set, further taps skip the swap, so repeated taps
                // start only one restart.
                if (!this$02.awaitingCameraSetup) {
                    this$02.awaitingCameraSetup = true;
                    // Id 0 becomes 1 and every other id becomes 0, each with its own label text.
                    if (this$02.cameraSettings.getRequestedCameraId() == 0) {
                        FragmentScanBinding binding5 = this$02.binding;
                        Intrinsics.checkNotNull(binding5);
                        binding5.cameraLabel.setText(this$02.getString(R.string.button_rear_camera));
                        this$02.cameraSettings.setRequestedCameraId(1);
                    } else {
                        FragmentScanBinding binding6 = this$02.binding;
                        Intrinsics.checkNotNull(binding6);
                        binding6.cameraLabel.setText(this$02.getString(R.string.button_front_camera));
                        this$02.cameraSettings.setRequestedCameraId(0);
                    }
                    FragmentScanBinding binding7 = this$02.binding;
                    Intrinsics.checkNotNull(binding7);
                    // Settings reach the view before the stop and start, so the restarted camera
                    // opens with the new id.
                    binding7.barcodeView.setCameraSettings(this$02.cameraSettings);
                    this$02.stopScanning();
                    this$02.startScanning();
                }
            } else {
                ScanFragment this$04 = this.scanFragment;
                int i5 = ScanFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // A pendingScans value of exactly 1 selects the permission request; every other
                // value opens favorites.
                if (this$04.getSettings().pendingScans == 1) {
                    ActivityResultLauncher<String> launcher = this$04.requestPermissionLauncher;
                    if (launcher != null) {
                        launcher.launch("android.permission.CAMERA");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncher");
                        throw null;
                    }
                } else {
                    FavoritesActions.open(this$04);
                }
            }
        } else {
            ScanFragment this$03 = this.scanFragment;
            int i4 = ScanFragment.DEFAULT_ZERO;
            Intrinsics.checkNotNullParameter(this$03, "this$0");
            // Flips the flag in settings first, then switches the decoder to match: continuous for
            // batch, single otherwise.
            boolean z = !this$03.getSettings().batchMode;
            this$03.getSettings().batchMode = z;
            FragmentScanBinding binding8 = this$03.binding;
            Intrinsics.checkNotNull(binding8);
            if (z) binding8.barcodeView.decodeContinuous(this$03.barcodeResultCallback); else binding8.barcodeView.decodeSingle(this$03.barcodeResultCallback);
            // Entering batch mode only marks the toggle; leaving it runs the cleanup below.
            if (z) {
                FragmentScanBinding binding9 = this$03.binding;
                Intrinsics.checkNotNull(binding9);
                binding9.batchToggle.setSelected(true);
                return;
            }
            // Leaving batch mode drops the kept frame and any collected results, so none carry
            // into single-scan mode.
            if (!this$03.batchBarcodeMap.isEmpty()) {
                this$03.getSettings().recycleBitmap();
                this$03.batchBarcodeMap.clear();
            }
            FragmentScanBinding binding10 = this$03.binding;
            Intrinsics.checkNotNull(binding10);
            // 8 is View.GONE, hiding the batch panel that BarcodeListLambda shows.
            binding10.batchPanel.setVisibility(8);
            FragmentScanBinding binding11 = this$03.binding;
            Intrinsics.checkNotNull(binding11);
            binding11.batchToggle.setSelected(false);
        }
    }

    public ToolbarClickListener(ScanFragment scanFragment2, int i) {
        // Arguments follow the same fragment-then-code order as ControlClickListener.
        this.action = i;
        this.scanFragment = scanFragment2;
    }
}
