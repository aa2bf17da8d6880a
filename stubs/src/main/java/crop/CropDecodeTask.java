/*
 * Part of the stand-in for the crop view (com.isseiaoki.simplecropview, outside code the registry
 * does not serve): cuts the part of the image inside the crop frame, on the view's executor, and
 * hands it to the callback on the main thread.
 */
package crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.isseiaoki.simplecropview.CropImageView;

import cropview.DecodeCallback;

import java.util.ArrayList;
import java.util.List;

public final class CropDecodeTask implements Runnable {
    private final CropImageView view;
    private final DecodeCallback callback;

    /** uri: the image the view has loaded; the stand-in crops the copy the view holds. */
    public CropDecodeTask(Uri uri, CropImageView view, DecodeCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            List<Bitmap> bitmaps = new ArrayList<>();
            Bitmap cropped = view.cropFrame();
            if (cropped != null) {
                bitmaps.add(cropped);
            }
            main.post(() -> callback.onDecoded(bitmaps));
        } catch (Exception e) {
            main.post(() -> callback.onError(e));
        }
    }
}
