/*
 * Static wrappers for two platform calls: accessibility traversal order, and setting the
 * platform's sensitive-content extra on a bundle.
 */
package app.result.actions;

import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class CompatHelper {
    /**
     * Accessibility services will visit this node after the target view.
     */
    public static void setTraversalAfter(View target, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalAfter(target);
    }

    public static void markSensitive(PersistableBundle bundle) {
        bundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
    }
}
