/*
 * Checks the activity's first screen: the bottom navigation is visible, lists the five tabs in
 * order, and has the scan tab selected.
 */
package barcodescanner.qrscanner;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalribex.qrscanner.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheScanTabWithTheBottomNavigation() {
        // setup runs the activity through create, start and resume until it is visible, so the
        // navigation view is built before it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        assertEquals(View.VISIBLE, navView.getVisibility());
        Menu tabs = navView.getMenu();
        assertEquals(5, tabs.size());
        assertEquals(R.id.navigation_scan, tabs.getItem(0).getItemId());
        assertEquals(R.id.navigation_create, tabs.getItem(1).getItemId());
        assertEquals(R.id.navigation_recents, tabs.getItem(2).getItemId());
        assertEquals(R.id.navigation_favorites, tabs.getItem(3).getItemId());
        assertEquals(R.id.navigation_settings, tabs.getItem(4).getItemId());
        // The scan tab is selected with no tap, so navigation starts there.
        assertEquals(R.id.navigation_scan, navView.getSelectedItemId());
    }
}
