/*
 * Robolectric tests of the settings tab that drive it with clicks and with picks in the dialogs it
 * opens, then check the outcome both in the store and on screen. stored() reads the settings back
 * through ServiceLocator's data repository. pick() clicks a row of the latest dialog and idles so
 * that the choice takes effect. The other tests check the night mode, the recreated activity and
 * the started view intent.
 */
package com.zalribex.qrscanner.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import app.barcode.CameraConfigs;
import app.barcode.ResultState;
import app.di.ServiceLocator;

import barcodescanner.qrscanner.R;

import com.google.android.material.color.MaterialColors;
import com.zalribex.qrscanner.AppApplication;
import com.zalribex.qrscanner.ui.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest extends ScreenTestBase {
    /** The settings as a fresh read of the store gives them. */
    private static CameraConfigs stored() {
        ServiceLocator.provideDataRepository((AppApplication) RuntimeEnvironment.getApplication());
        // The cast expects the read to succeed; any other ResultState fails the test with a
        // ClassCastException.
        return ((ResultState.Success<CameraConfigs>) ServiceLocator.dataRepository.getSettings()).data;
    }

    private static void pick(int index) {
        // Uses the most recent dialog, so the click that opens the wanted dialog must come right
        // before the pick.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(index), index, items.getItemIdAtPosition(index));
        idle();
    }

    @Test
    public void choicesAreStoredAndShownAgainWhenTheScreenIsBuiltAnew() {
        // The front camera flag is set before the tab is built; the default-camera pick below
        // expects the front-facing choice at index 1.
        start().getViewModel().setHasFrontCamera(true);
        SettingsFragment fragment = (SettingsFragment) openTab(R.id.navigation_settings);
        assertTrue(fragment.binding.widgetVibrate.isChecked());
        assertTrue(fragment.binding.widgetBatchScan.isChecked());

        // Vibrate is toggled through its row and batch scan through its switch, so both kinds of
        // click are covered.
        fragment.binding.settingsVibrate.performClick();
        fragment.binding.widgetBatchScan.performClick();
        fragment.binding.settingsSearchEngine.performClick();
        pick(3);
        fragment.binding.settingsDefaultCamera.performClick();
        pick(1);
        // The choices reach the store asynchronously, so the test polls until all four are there:
        // vibrate and batch off, camera 1, DuckDuckGo.
        idleUntil(() -> {
            CameraConfigs settings = stored();
            return !settings.vibrate && !settings.batchScanEnable && settings.useCameraDefault == 1
                    && settings.searchEngineType.name.equals("DuckDuckGo");
        });

        // Leaving the tab and coming back builds a new SettingsFragment, so the checks below read
        // the stored values, not widget state left over from the clicks.
        openTab(R.id.navigation_recents);
        SettingsFragment again = (SettingsFragment) openTab(R.id.navigation_settings);
        assertFalse(again.binding.widgetVibrate.isChecked());
        assertFalse(again.binding.widgetBatchScan.isChecked());
        assertEquals("DuckDuckGo", again.binding.settingsContentSearchEngine.getText().toString());
        assertEquals(again.getString(R.string.settings_front_facing_camera_type),
                again.binding.settingsContentDefaultCamera.getText().toString());
    }

    @Test
    public void pickingDarkSetsTheNightMode() {
        start();
        SettingsFragment fragment = (SettingsFragment) openTab(R.id.navigation_settings);
        // The dialog opens once the saved theme has been read.
        idleUntil(() -> activity.getViewModel().getTheme().getValue() != null);
        fragment.binding.settingsTheme.performClick();
        // Index 1 of the theme dialog is the dark choice, which the activity's delegate must apply
        // as its local night mode.
        pick(1);
        idleUntil(() -> activity.getDelegate().getLocalNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
    }

    @Test
    public void aColourRecreatesTheActivityUnderItsTheme() {
        start();
        SettingsFragment fragment = (SettingsFragment) openTab(R.id.navigation_settings);
        fragment.binding.colorTwo.performClick();
        // Picking a colour recreates the activity, so the test waits until the controller holds a
        // new instance.
        idleUntil(() -> controller.get() != activity);

        // The colour is read from the new activity, since the old one keeps the theme it was
        // created with.
        assertEquals(0xFFE65100, MaterialColors.getColor(controller.get(), androidx.appcompat.R.attr.colorPrimary, 0));
        idleUntil(() -> stored().colorSchemeType.typeId == 2);
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        start();
        SettingsFragment fragment = (SettingsFragment) openTab(R.id.navigation_settings);
        fragment.binding.settingsPrivacyPolicy.performClick();

        // The click must start a view intent whose data is the Uri parsed from the privacy policy
        // string.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(fragment.getString(R.string.privacy_policy_url)), started.getData());
    }
}
