package app.di;

import android.graphics.Bitmap;

import barcodecore.BarcodeDisplayParams;

/**
 * The source is fixed, while the bitmap can be replaced.
 */
public final class CapturedImage {
    public final BarcodeDisplayParams source;
    public Bitmap bitmap;

    public CapturedImage(BarcodeDisplayParams source, Bitmap bitmap) {
        this.source = source;
        this.bitmap = bitmap;
    }
}
