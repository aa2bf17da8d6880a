/*
 * Copies the batch-scan switch's new checked state into the settings object and into the view
 * model's stored value each time it changes.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import app.di.MainViewModel;

import com.zalribex.qrscanner.ui.settings.SettingsFragment;


public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        SettingsFragment fragment = this.fragment;

        final MainViewModel viewModel = fragment.getViewModel();
        // The shared settings object is written as well as the stored value, so code reading
        // settings sees the new state at once.
        viewModel.getSettings().batchScanEnable = isChecked;
        //  Save the batch scan value in the view model's scope.
        viewModel.setBatchScanValue(isChecked);
    }

    public SettingsSwitchListener(SettingsFragment fragment) {

        this.fragment = fragment;
    }
}
