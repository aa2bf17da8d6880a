/*
 * Finishes the hosting activity when the dialog this is attached to is cancelled, so backing out
 * of that dialog closes the screen.
 */
package app.scan.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalribex.qrscanner.ui.scan.ScanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final ScanFragment scanFragment;

    public CancelFinishListener(ScanFragment scanFragment2) {
        this.scanFragment = scanFragment2;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        ScanFragment this$0 = this.scanFragment;
        // Throws at once if the stored fragment is null, before getActivity is reached.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Activity activity = this$0.getActivity();
        // When getActivity() returns null the cancel has no further effect.
        if (activity != null) {
            activity.finish();
        }
    }
}
