/*
 * Part of the stand-in for the crop view (com.isseiaoki.simplecropview, outside code the registry
 * does not serve): receives the bitmaps CropDecodeTask cut from the crop frame.
 */
package cropview;

import android.graphics.Bitmap;

import java.util.List;

public interface DecodeCallback {
    void onDecoded(List<Bitmap> bitmaps);

    void onError(Throwable error);
}
