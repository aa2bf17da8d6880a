package app.di;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * The source is fixed, while the bitmap can be replaced.
 */
public final class CapturedImage {
    public final Result source;
    public Bitmap bitmap;

    public CapturedImage(Result source, Bitmap bitmap) {
        this.source = source;
        this.bitmap = bitmap;
    }
}
