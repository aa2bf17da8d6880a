/*
 * Wraps Activity.requestDragAndDropPermissions so content from a drop event can be read.
 */
package app.result.actions;

import android.app.Activity;
import android.view.DragEvent;

public final class DragPermissionHelper {
    public static void requestDragPermission(Activity activity, DragEvent dragEvent) {
        activity.requestDragAndDropPermissions(dragEvent);
    }
}
