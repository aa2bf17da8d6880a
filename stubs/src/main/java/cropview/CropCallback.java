/*
 * Part of the stand-in for the crop view (com.isseiaoki.simplecropview, outside code the registry
 * does not serve): told when CropImageTask has loaded the image into the view.
 */
package cropview;

public interface CropCallback {
    void onCropped();

    void onError(Throwable error);
}
