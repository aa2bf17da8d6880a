/*
 * One click listener class serving two actions of the scan-image screen, chosen by action. Action
 * 0 navigates up, and closes the host activity when there is nothing to go back to. Any other
 * value asks the fragment to handle the current barcode result.
 */
package scanimage.worker;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScanImageClickListener implements View.OnClickListener {

    public final int action;
    public final ScanImageFragment fragment;

    public ScanImageClickListener(ScanImageFragment scanImageFragment, int i) {
        this.action = i;
        this.fragment = scanImageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is special; every other action value falls into default.
        switch (this.action) {
            case 0:
                Fragment fragment = this.fragment;
                int i = ScanImageFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Close the host activity when the navigation controller does not handle the click
                if (!NavHostFragment.findNavController(fragment).navigateUp()) {
                    // This runs only when navigateUp() returns false, meaning there is no fragment
                    // left to navigate back to.
                    int i3 = Build.VERSION.SDK_INT;
                    Activity activity = fragment.requireActivity();
                    // finishAndRemoveTask, available from API 21, also removes the task from
                    // recents; older versions only finish the activity.
                    if (i3 >= 21) {
                        activity.finishAndRemoveTask();
                        return;
                    } else {
                        activity.finish();
                        return;
                    }
                }
                return;
            default:
                ScanImageFragment fragment2 = this.fragment;
                int i4 = ScanImageFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.handleBarcodeResult();
                return;
        }
    }
}
