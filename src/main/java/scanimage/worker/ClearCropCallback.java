/*
 * When the crop is reset, frees the bitmap held by the fragment's lastResult, clears lastResult
 * and starts decoding the image again through startImageDecode.
 */
package scanimage.worker;

import android.graphics.Bitmap;

import app.di.CapturedImage;
import crop.CropResetCallback;

import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;

public final class ClearCropCallback implements CropResetCallback {

    public final ScanImageFragment fragment;

    public ClearCropCallback(ScanImageFragment scanImageFragment) {
        this.fragment = scanImageFragment;
    }

    @Override // crop.CropResetCallback
    public final void onReset() {
        CapturedImage capturedImage = this.fragment.lastResult;
        if (capturedImage != null) {
            Bitmap previousBitmap = capturedImage.bitmap;
            if (previousBitmap != null) {
                previousBitmap.recycle();
                capturedImage.bitmap = null;
            }
        }
        // Cleared before decoding restarts, so the new run begins with no saved result.
        this.fragment.lastResult = null;
        ScanImageFragment.startImageDecode(this.fragment);
    }
}
