package app.scan.listeners;

import com.zalribex.qrscanner.ui.scan.ScanFragment;

import android.hardware.Camera;
import barcodescanner.qrscanner.databinding.FragmentScanBinding;

import com.journeyapps.barcodescanner.camera.CameraParametersCallback;
import java.util.List;

/**
 * Reads once the preview runs whether the camera has a torch and a zoom, and enables the
 * flashlight button and the zoom controls to match. The parameters are handed back unchanged.
 */
public final class ScanResultCallbacks implements CameraParametersCallback {
    public final ScanFragment scanFragment;

    public ScanResultCallbacks(ScanFragment scanFragment2) {
        this.scanFragment = scanFragment2;
    }

    @Override
    public final Camera.Parameters changeCameraParameters(Camera.Parameters parameters) {
        List<String> flashModes = parameters.getSupportedFlashModes();
        boolean hasTorch = flashModes != null
                && (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                        || flashModes.contains(Camera.Parameters.FLASH_MODE_ON));
        boolean hasZoom = parameters.isZoomSupported() && parameters.getMaxZoom() > 0;
        int maxZoom = parameters.getMaxZoom();
        // This runs on the camera thread; the views are changed on the main thread.
        scanFragment.mainHandler.post(() -> {
            FragmentScanBinding binding = scanFragment.binding;
            if (binding == null || scanFragment.isPaused) {
                return;
            }
            binding.buttonFlashlight.setEnabled(hasTorch);
            if (hasZoom) {
                binding.zoomSlider.setValueTo(maxZoom);
            }
            scanFragment.setControlsEnabled(hasZoom, true);
        });
        return parameters;
    }
}
