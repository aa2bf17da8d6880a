/*
 * Consumes search result events from the view model and updates the recents screen. Each event
 * carries a Triple of a result list, a search query and an int stored as the adapter's
 * selectionAnchor. The list is handed to the BarcodeAdapter. The visibility of the no-results
 * text, the empty view, the search field and the toolbar menu groups is then set from whether
 * search is expanded and whether the list is empty.
 */
package app.recents.list;

import android.view.Menu;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import java.util.List;

import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;
import event.Event;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Triple;
import kotlin.Unit;

public final class SearchResultsConsumer extends Lambda implements Function1 {
    public final RecentsFragment fragment;

    public SearchResultsConsumer(RecentsFragment recentsFragment) {
        super(1);
        this.fragment = recentsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object content = ((Event) obj).getContentIfNotHandled();
        Triple triple = (Triple) content;
        // Nothing is updated when the event yields no content or the fragment's binding is null,
        // so a result that arrives after the binding is cleared is dropped.
        if (content != null && this.fragment.binding != null) {
            RecentsFragment recentsFragment = this.fragment;
            List list = (List) triple.getFirst();
            String str = (String) triple.getSecond();
            int intValue = ((Number) triple.getThird()).intValue();
            BarcodeAdapter listAdapter = recentsFragment.listAdapter;
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                throw null;
            }
            boolean areEqual = Intrinsics.areEqual(str, listAdapter.searchQuery);
            // A new query or anchor resets the list before the new results are shown
            if (!areEqual || intValue != listAdapter.selectionAnchor) {
                // Submitting null first empties the adapter, so the new results are not diffed
                // against rows from the previous query or anchor.
                listAdapter.submitList((List) null);
                Intrinsics.checkNotNullParameter(str, "search");
                listAdapter.searchQuery = str;
                listAdapter.selectionAnchor = intValue;
            }
            listAdapter.submitList(list);
            FragmentRecentsBinding fragmentRecentsBinding = recentsFragment.binding;
            Intrinsics.checkNotNull(fragmentRecentsBinding);
            // While the search view is expanded, only the no-results text depends on the list: 0
            // (VISIBLE) if it is empty, 8 (GONE) otherwise.
            if (!fragmentRecentsBinding.searchView.isIconified()) {
                fragmentRecentsBinding.noResultsView.setVisibility(list.isEmpty() ? 0 : 8);
            } else {
                fragmentRecentsBinding.noResultsView.setVisibility(8);
                if (list.isEmpty()) {
                    Menu menu = fragmentRecentsBinding.toolbar.getMenu();
                    if (menu != null) {
                        menu.setGroupVisible(R.id.group_normal, false);
                    }
                    Menu menu2 = fragmentRecentsBinding.toolbar.getMenu();
                    if (menu2 != null) {
                        menu2.setGroupVisible(R.id.group_selected, false);
                    }
                    Menu menu3 = fragmentRecentsBinding.toolbar.getMenu();
                    if (menu3 != null) {
                        menu3.setGroupVisible(R.id.group_selected_overflow, false);
                    }
                    fragmentRecentsBinding.searchView.setVisibility(8);
                    fragmentRecentsBinding.emptyView.setVisibility(0);
                    return Unit.INSTANCE;
                }
                Menu menu4 = fragmentRecentsBinding.toolbar.getMenu();
                if (menu4 != null) {
                    menu4.setGroupVisible(R.id.group_normal, true);
                }
                fragmentRecentsBinding.searchView.setVisibility(0);
                fragmentRecentsBinding.emptyView.setVisibility(8);
                return Unit.INSTANCE;
            }
            fragmentRecentsBinding.emptyView.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
