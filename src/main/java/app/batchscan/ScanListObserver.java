/*
 * Observes the scan list event and updates the batch list screen from it. A list is taken from the
 * event only if getContentIfNotHandled returns one, and the screen is touched only while the
 * fragment still has its binding. The list goes to the adapter, the toolbar title shows the count,
 * and the menu groups and empty view are switched depending on whether the list is empty.
 */
package app.batchscan;

import android.view.Menu;

import androidx.recyclerview.widget.ListAdapter;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import event.Event;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScanListObserver extends Lambda implements Function1 {
    public final BatchScanListFragment fragment;

    @Override
    public final Object invoke(Object o) {
        // A null result skips all updates, so a given list is applied at most once through this
        // path.
        List list = (List) ((Event) o).getContentIfNotHandled();
        if (list != null) {
            BatchScanListFragment fragment = this.fragment;
            // A null binding means the fragment's view is gone, so nothing is updated.
            if (fragment.binding != null) {
                ListAdapter listAdapter = fragment.listAdapter;
                // submitList diffs against the previous list using the adapter's diff callback.
                listAdapter.submitList(list);
                // The singular label is used only for exactly one item: 1 gives "1 " plus
                // label_code, while 0 or 5 use label_codes.
                fragment.binding.toolbar.setTitle(new StringBuilder().append(list.size()).append(' ')
                        .append(fragment.getString(list.size() != 1 ? R.string.label_codes
                        : R.string.label_code)).toString());
                if (list.isEmpty()) {
                    // Nothing to act on: hide every menu group and show the empty view.
                    Menu menu = fragment.binding.toolbar.getMenu();
                    if (menu != null) {
                        menu.setGroupVisible(R.id.group_normal, false);
                    }
                    Menu selectedMenu = fragment.binding.toolbar.getMenu();
                    if (selectedMenu != null) {
                        selectedMenu.setGroupVisible(R.id.group_selected, false);
                    }
                    Menu overflowMenu = fragment.binding.toolbar.getMenu();
                    if (overflowMenu != null) {
                        overflowMenu.setGroupVisible(R.id.group_selected_overflow, false);
                    }
                    // 0 is View.VISIBLE.
                    fragment.binding.emptyView.setVisibility(0);
                } else {
                    // A non-empty list restores only the normal group; the selection groups are
                    // left as they are.
                    Menu menu = fragment.binding.toolbar.getMenu();
                    if (menu != null) {
                        menu.setGroupVisible(R.id.group_normal, true);
                    }
                    // 8 is View.GONE, which also lets MenuUpdateRunnable restore the normal group
                    // later.
                    fragment.binding.emptyView.setVisibility(8);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public ScanListObserver(BatchScanListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
