/*
 * Handles taps on settings options, chosen by an action code. Code 0 forwards the tap to the first
 * toggle in the binding. Any other code opens a single-choice dialog listing the search engines,
 * with the saved engine preselected. Picking an item hands off to SettingsDialogClickListener with
 * code 0, which stores the choice, and the dialog also gets a cancel button.
 */
package app.settings.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import barcodescanner.qrscanner.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalribex.qrscanner.ui.settings.SettingsFragment;

import app.favorites.DialogClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsOptionClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        /**
         * Handle a click on a settings option.
         *
         * @param view The option button
         */
        SettingsFragment fragment;
        switch (action) {
            case 0:
                fragment = this.fragment;
                Intrinsics.checkNotNull(fragment.binding);
                // performClick lets the toggle's own listener apply the change, so tapping the row
                // and tapping the switch behave the same.
                fragment.binding.firstToggle.performClick();
                return;
            default:
                fragment = this.fragment;
                AlertDialog.Builder searchEngineBuilder = new MaterialAlertDialogBuilder(fragment.requireContext(), 0);
                String title = fragment.getString(R.string.settings_search_engine);
                searchEngineBuilder.setTitle(title);
                String preferredSearchEngine = fragment.getViewModel().getSettings().searchEngineType.name;
                // Stays 0 if the saved name is not in the list, so the first engine is then
                // preselected.
                int preferredSearchEngineIndex = 0;
                String[] allSearchEngines = (String[]) fragment.searchEngines.getValue();
                int allSearchEnginesLength = allSearchEngines.length;
                int temIndex = 0;
                // This is a linear search where the first equal entry wins. For example, with
                // three engines and the saved name equal to the third, the index ends at 2.
                while (true) {
                    if (temIndex >= allSearchEnginesLength) {
                        break;
                    }
                    if (Intrinsics.areEqual(preferredSearchEngine, allSearchEngines[temIndex])) {
                        preferredSearchEngineIndex = temIndex;
                        break;
                    }
                    temIndex++;
                }

                CharSequence[] alerDialogItems = (String[]) fragment.searchEngines.getValue();
                // Code 0 routes the pick to the search-engine branch, which saves it and updates
                // the row label.
                DialogInterface.OnClickListener onItemSelectedListener = (DialogInterface.OnClickListener) new SettingsDialogClickListener(0, fragment);

                //add list items
                //pre select a radio button
                //show radio buttons
                searchEngineBuilder.setSingleChoiceItems(alerDialogItems, preferredSearchEngineIndex, onItemSelectedListener);

                //that code adds a cancel dialog button
                String cancelBtnSTR = fragment.getString(R.string.button_cancel);
                DialogInterface.OnClickListener cancelClickListener = (DialogInterface.OnClickListener) new DialogClickListener(2);
                searchEngineBuilder.setNegativeButton(cancelBtnSTR, cancelClickListener);
                searchEngineBuilder.show();
        }
    }

    /**
     * The fragment comes first and the action code second.
     */
    public SettingsOptionClickListener(SettingsFragment fragment, int type) {
        this.action = type;
        this.fragment = fragment;
    }
}
