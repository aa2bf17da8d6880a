/*
 * Keeps the history filter in step with one barcode type chip, with one listener per chip holding
 * that chip, the fragment and the chip's type. Checking the chip hides its icon and adds the type
 * id to the fragment's filter selection. Unchecking shows the icon again and removes the id.
 * Either way the search view loses focus and the view model re-runs the filter with the updated
 * selection.
 */
package app.recents.list;

import android.widget.CompoundButton;

import app.barcode.CustomBarcodeType;
import app.barcode.SelectionState;

import com.google.android.material.chip.Chip;
import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;
    public final RecentsFragment fragment;
    public final CustomBarcodeType customBarcodeType;

    public BarcodeTypeCheckListener(Chip chip, RecentsFragment recentsFragment, CustomBarcodeType customBarcodeType) {
        this.chip = chip;
        this.fragment = recentsFragment;
        this.customBarcodeType = customBarcodeType;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RecentsFragment recentsFragment = this.fragment;
        CustomBarcodeType customBarcodeType = this.customBarcodeType;
        int i = RecentsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this.chip, "$chip");
        Intrinsics.checkNotNullParameter(recentsFragment, "this$0");
        Intrinsics.checkNotNullParameter(customBarcodeType, "$customBarcodeType");
        this.chip.setChipIconVisible(!z);
        FragmentRecentsBinding fragmentRecentsBinding = recentsFragment.binding;
        Intrinsics.checkNotNull(fragmentRecentsBinding);
        fragmentRecentsBinding.searchView.clearFocus();
        SelectionState filterSet = recentsFragment.getFilterSet();
        // Checking stores the type id with the value true, and unchecking deletes the entry, so an
        // unchecked type leaves no entry at all rather than a false one.
        if (z) {
            filterSet.selected.put(customBarcodeType.typeId, true);
        } else {
            filterSet.selected.delete(customBarcodeType.typeId);
        }
        RecentsViewModel viewModel = recentsFragment.getViewModel();
        // The filter set is fetched after the change above, so applyFilter receives the selection
        // that already includes or omits this chip's type.
        SelectionState filterSet2 = recentsFragment.getFilterSet();
        viewModel.applyFilter(filterSet2, 0L);
    }
}
