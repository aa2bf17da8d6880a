/*
 * Part of the stand-in for the crop view (com.isseiaoki.simplecropview, outside code the registry
 * does not serve): told when the user lets go of a crop frame they moved.
 */
package crop;

public interface CropResetCallback {
    void onReset();
}
