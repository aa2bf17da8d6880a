/*
 * Supplies a parameters callback that the scanner's camera code applies to request a zoom step, an
 * index from 0 to getMaxZoom. Asking for 40 on a camera whose maximum is 30 sets 30.
 */
package app.scan.listeners;

import android.hardware.Camera;

import com.journeyapps.barcodescanner.camera.CameraParametersCallback;

/**
 * Sets the camera zoom to the given step, capped at the camera's maximum; a camera without zoom is
 * left as it is. Runs on the camera thread.
 */
public final class SetZoomCallback implements CameraParametersCallback {
    public final int zoom;

    public SetZoomCallback(int zoom) {
        this.zoom = zoom;
    }

    @Override
    public final Camera.Parameters changeCameraParameters(Camera.Parameters parameters) {
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
        }
        return parameters;
    }
}
