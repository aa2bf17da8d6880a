package app.settings.listeners;

import android.widget.CompoundButton;

import app.di.MainViewModel;
import app.di.SetBatchScanValueCoroutine;

import com.zalribex.qrscanner.ui.settings.SettingsFragment;

import coroutines.CoroutineHelpers;

/**
 * Toggles batch scanning when the settings switch changes; isChecked becomes the new batchScan
 * value.
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        SettingsFragment fragment = this.fragment;

        final MainViewModel viewModel = fragment.getViewModel();
        // The in-memory settings change before the save coroutine starts, so reads right after the
        // toggle already see the new value while saving is still pending.
        viewModel.getSettings().batchScan = isChecked;
        //  Save the batch scan value in the view model's scope.
        CoroutineHelpers.launch(CoroutineHelpers.scopeOf(viewModel),  null,
                new SetBatchScanValueCoroutine(viewModel, isChecked,null), 3);
    }

    public SettingsSwitchListener(SettingsFragment fragment) {

        this.fragment = fragment;
    }
}
