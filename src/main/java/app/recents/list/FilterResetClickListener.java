/*
 * One click listener class serves two buttons, chosen by the action code given at construction.
 * Code 0 closes the search and filter UI: it hides the filter group and the no-results text and
 * resets each of the twelve type chips. It then clears the filter selection and text, reapplies
 * the filter when needed, collapses the search view and shows the top app bar again. Any other
 * code only clears the adapter's current item selection; SelectionModeHandler builds it with code
 * 1 for the close icon of selection mode.
 */
package app.recents.list;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.barcode.SelectionState;

import com.google.android.material.chip.Chip;
import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FilterResetClickListener implements View.OnClickListener {
    /**
     * 0 selects the search-closing branch, and any other value selects the selection-clearing
     * branch.
     */
    public final int action;
    public final RecentsFragment fragment;

    public FilterResetClickListener(RecentsFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RecentsFragment recentsFragment = this.fragment;
                int i = RecentsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(recentsFragment, "this$0");
                FragmentRecentsBinding fragmentRecentsBinding = recentsFragment.binding;
                Intrinsics.checkNotNull(fragmentRecentsBinding);
                // Both views are set to 8 (GONE), so they stop taking layout space once the search
                // is closed.
                fragmentRecentsBinding.filterGroup.setVisibility(8);
                fragmentRecentsBinding.noResultsView.setVisibility(8);
                Chip chip = fragmentRecentsBinding.filterWebsite;
                Intrinsics.checkNotNullExpressionValue(chip, "binding.filterWebsite");
                // resetChip is called on the twelve type chips one at a time; a chip not listed
                // here is not reset by this branch.
                RecentsFragment.resetChip(chip);
                Chip chip2 = fragmentRecentsBinding.filterTextQr;
                Intrinsics.checkNotNullExpressionValue(chip2, "binding.filterTextQr");
                RecentsFragment.resetChip(chip2);
                Chip chip3 = fragmentRecentsBinding.filterWifi;
                Intrinsics.checkNotNullExpressionValue(chip3, "binding.filterWifi");
                RecentsFragment.resetChip(chip3);
                Chip chip4 = fragmentRecentsBinding.filterProduct;
                Intrinsics.checkNotNullExpressionValue(chip4, "binding.filterProduct");
                RecentsFragment.resetChip(chip4);
                Chip chip5 = fragmentRecentsBinding.filterTextBarcode;
                Intrinsics.checkNotNullExpressionValue(chip5, "binding.filterTextBarcode");
                RecentsFragment.resetChip(chip5);
                Chip chip6 = fragmentRecentsBinding.filterIsbn;
                Intrinsics.checkNotNullExpressionValue(chip6, "binding.filterIsbn");
                RecentsFragment.resetChip(chip6);
                Chip chip7 = fragmentRecentsBinding.filterGeo;
                Intrinsics.checkNotNullExpressionValue(chip7, "binding.filterGeo");
                RecentsFragment.resetChip(chip7);
                Chip chip8 = fragmentRecentsBinding.filterCalendar;
                Intrinsics.checkNotNullExpressionValue(chip8, "binding.filterCalendar");
                RecentsFragment.resetChip(chip8);
                Chip chip9 = fragmentRecentsBinding.filterContact;
                Intrinsics.checkNotNullExpressionValue(chip9, "binding.filterContact");
                RecentsFragment.resetChip(chip9);
                Chip chip10 = fragmentRecentsBinding.filterEmail;
                Intrinsics.checkNotNullExpressionValue(chip10, "binding.filterEmail");
                RecentsFragment.resetChip(chip10);
                Chip chip11 = fragmentRecentsBinding.filterPhone;
                Intrinsics.checkNotNullExpressionValue(chip11, "binding.filterPhone");
                RecentsFragment.resetChip(chip11);
                Chip chip12 = fragmentRecentsBinding.filterSms;
                Intrinsics.checkNotNullExpressionValue(chip12, "binding.filterSms");
                RecentsFragment.resetChip(chip12);
                SelectionState filterSet = recentsFragment.getFilterSet();
                // The filter is cleared and reapplied only if there is something to clear: a
                // non-empty selection or non-empty text. For example, with two chips checked, the
                // selection is emptied, the text set to "" and applyFilter runs with the empty
                // set.
                if (filterSet.selected.size() != 0 || !Intrinsics.areEqual(filterSet.text, "")) {
                    recentsFragment.getFilterSet().selected.clear();
                    recentsFragment.getFilterSet().text = "";
                    RecentsViewModel viewModel = recentsFragment.getViewModel();
                    SelectionState filterSet2 = recentsFragment.getFilterSet();
                    viewModel.applyFilter(filterSet2, 0L);
                } else {
                    // When nothing was filtered but the adapter holds no rows, the filter is still
                    // reapplied so an empty list gets a fresh query. If rows are present, no query
                    // is made.
                    ListAdapter listAdapter = recentsFragment.listAdapter;
                    // If listAdapter has not been assigned, the Kotlin helper throws rather than
                    // continuing with a null adapter.
                    if (listAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                    if (listAdapter.getItemCount() == 0) {
                        RecentsViewModel viewModel2 = recentsFragment.getViewModel();
                        SelectionState filterSet3 = recentsFragment.getFilterSet();
                        viewModel2.applyFilter(filterSet3, 0L);
                    }
                }
                // This runs after the filter state is reset, returning the search view to its
                // collapsed, iconified state.
                fragmentRecentsBinding.searchView.onActionViewCollapsed();
                // The toolbar that the search action hid shows again.
                fragmentRecentsBinding.topAppBar.setVisibility(View.VISIBLE);
                return;
            default:
                RecentsFragment recentsFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(recentsFragment2, "this$0");
                // This branch touches only the adapter's selection; the filter, chips and search
                // view are left as they are.
                BarcodeAdapter adapter = recentsFragment2.listAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }
                adapter.clearSelection();
                return;
        }
    }
}
