/*
 * Keeps the bottom navigation's checked item in step with the current navigation destination, and
 * releases the view model's bitmap when the scan screen is reached. Destinations are grouped: the
 * batch-list, detail, scan and scan-image screens mark the scan item, and the create screens mark
 * the create item. A destination outside both groups leaves the menu as it is.
 */
package app.di;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import barcodescanner.qrscanner.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalribex.qrscanner.MainActivity;

import kotlin.jvm.internal.Intrinsics;


public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final BottomNavigationView navView;
    public final MainActivity activity;

    public NavDestinationListener(BottomNavigationView navView, MainActivity activity) {
        this.navView = navView;
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        BottomNavigationView navView = this.navView;
        MainActivity activity = this.activity;
        int noSelection = MainActivity.NO_SELECTION;
        // A null navView, activity, controller or destination fails these checks before the
        // switch.
        Intrinsics.checkNotNullParameter(navView, "$navView");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Example: going to navigation_detail checks the scan item and breaks without recycling;
        // going to navigation_scan checks the same item and then calls recycleBitmap.
        switch (destination.getId()) {
            case R.id.navigation_batch_scan_list:
            case R.id.navigation_detail:
            case R.id.navigation_scan:
            case R.id.navigation_scan_image:
                navView.getMenu().findItem(R.id.navigation_scan).setChecked(true);
                if (destination.getId() == R.id.navigation_scan) {
                    activity.getViewModel().recycleBitmap();
                    return;
                }
                break;
            case R.id.navigation_create:
            case R.id.navigation_create_result:
            case R.id.navigation_create_text:
            case R.id.navigation_create_website:
            case R.id.navigation_create_wifi:
                navView.getMenu().findItem(R.id.navigation_create).setChecked(true);
                return;
        }
    }
}
