/*
 * Writes the vibrate choice in two ways. It goes straight into the cached settings object, so code
 * reading settings sees it at once, and it goes through setVibrate for storage. The target is cast
 * to SettingsFragment on every change.
 */
package switches;

import android.widget.CompoundButton;

import com.zalribex.qrscanner.ui.settings.SettingsFragment;

import app.di.MainViewModel;

/**
 * Settings switch listener; kind 1 is the vibrate switch of the SettingsFragment given as target.
 * The cached settings change at once, and the value is saved in the view model's scope.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        MainViewModel viewModel = ((SettingsFragment) this.target).getViewModel();
        viewModel.getSettings().vibrate = isChecked;
        viewModel.setVibrate(isChecked);
    }
}
