/*
 * Handles a pick in a single-choice dialog, branching on an action code that also decides how the
 * target is cast. Code 0 saves the chosen search engine, and code 1 saves the chosen camera. Any
 * other code treats the target as a no-argument callback and runs it if it is non-null. In both
 * saving branches the picked index reads from arrays held by the fragment. The value goes both
 * into the settings object and through a view model setter, and the row's label text in the
 * binding is updated.
 */
package app.settings.listeners;

import android.content.DialogInterface;

import com.zalribex.qrscanner.ui.settings.SettingsFragment;

import app.barcode.SearchEngine;

import app.di.MainViewModel;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Must match the kind of target: a SettingsFragment for 0 and 1, and a Function0 otherwise. A
     * mismatch fails the cast with ClassCastException.
     */
    public final int action;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int itemSelectionIndex) {
        /**
         *
         * Handle the dialog click event when a user select an item in the dialog
         *
         * @param dialog  The dialog.
         * @param itemSelectionIndex  The selected item index.
         */
        switch (action) {
            case 0: //  storing user selected search engine.
                SettingsFragment fragment_search = (SettingsFragment) target;
                // The dialog is dismissed first, so one tap both closes it and saves the choice.
                dialog.dismiss();
                final MainViewModel viewModel_search = fragment_search.getViewModel();
                // The index must lie within the searchEngines array. The same array supplies the
                // label below, so the shown text equals the stored name.
                String newSearchEngineType = ((String[]) fragment_search.searchEngines.getValue())[itemSelectionIndex];
                // The settings object gets the engine looked up by name, while the setter below
                // receives the raw name string.
                viewModel_search.getSettings().searchEngineType = SearchEngine.SearchEngineLookup.fromName(newSearchEngineType);
                viewModel_search.setUseSearchEngineDefault(newSearchEngineType);
                Intrinsics.checkNotNull(fragment_search.binding);
                fragment_search.binding.searchEngineValue.setText(((String[]) fragment_search.searchEngines.getValue())[itemSelectionIndex]);
                return;
            case 1: //  storing user selected preferred camera for scanning barcode.
                SettingsFragment fragment_cam = (SettingsFragment) target;
                dialog.dismiss();
                final MainViewModel viewModel_cam = fragment_cam.getViewModel();
                // cameraFacingIds and cameraNames are read with the same index, so the two arrays
                // must list cameras in the same order.
                int newCamEngineFacing = ((Integer[]) fragment_cam.cameraFacingIds.getValue())[itemSelectionIndex];
                viewModel_cam.getSettings().useCameraDefault = newCamEngineFacing;
                viewModel_cam.setUseCameraDefault(newCamEngineFacing);
                Intrinsics.checkNotNull(fragment_cam.binding);
                // The label shows the camera's name, not its numeric id.
                fragment_cam.binding.defaultCameraValue.setText(((String[]) fragment_cam.cameraNames.getValue())[itemSelectionIndex]);
                return;
            default:
                final Function0<Unit> callback = (Function0<Unit>) target;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }

    public SettingsDialogClickListener(int type, Object obj) {
        this.action = type;
        this.target = obj;
    }
}
