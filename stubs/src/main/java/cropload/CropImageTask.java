/*
 * Part of the stand-in for the crop view (com.isseiaoki.simplecropview, outside code the registry
 * does not serve): loads the image behind a Uri into the view, on the view's executor, and then
 * tells the callback on the main thread.
 */
package cropload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.isseiaoki.simplecropview.CropImageView;

import cropview.CropCallback;

import java.io.InputStream;

public final class CropImageTask implements Runnable {
    private final CropImageView view;
    private final Uri uri;
    private final CropCallback callback;

    /** useThumbnail: the stand-in loads the image once, at full size, either way. */
    public CropImageTask(CropImageView view, Uri uri, boolean useThumbnail, CropCallback callback) {
        this.view = view;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("Not an image: " + uri);
            }
            main.post(() -> {
                view.setSource(bitmap);
                callback.onCropped();
            });
        } catch (Exception e) {
            main.post(() -> callback.onError(e));
        }
    }
}
