/*
 * Runnable that swaps the toolbar's menu groups between normal and selection layouts. Kind 0 hides
 * group_normal and shows group_selected_overflow. Any other kind hides the overflow group and
 * restores group_normal only while the empty view is not visible. Both kinds do nothing unless
 * isFragmentReady accepts the fragment.
 */
package app.batchscan;

import android.view.Menu;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

public final class MenuUpdateRunnable implements Runnable {
    public final int kind;
    public final BatchScanListFragment fragment;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Switch the toolbar to the selection menu.
                    BatchScanListFragment fragment = this.fragment;
                    // Guards the binding access; without this check the runnable may run after the
                    // fragment's view is gone.
                    if (BatchScanListFragment.Companion.isFragmentReady(fragment)) {
                        Menu menu = fragment.binding.toolbar.getMenu();
                        if (menu != null) {
                            menu.setGroupVisible(R.id.group_normal, false);
                        }
                        // Each group change re-reads the menu and null-checks it, so a missing
                        // menu simply leaves that group as it was.
                        Menu overflowMenu = fragment.binding.toolbar.getMenu();
                        if (overflowMenu != null) {
                            overflowMenu.setGroupVisible(R.id.group_selected_overflow, true);
                        }
                    }
                    return;
                }
            default:
                {
                    // Switch back to the normal menu unless the list is empty.
                    BatchScanListFragment fragment = this.fragment;
                    if (BatchScanListFragment.Companion.isFragmentReady(fragment)) {
                        Menu menu = fragment.binding.toolbar.getMenu();
                        if (menu != null) {
                            menu.setGroupVisible(R.id.group_selected_overflow, false);
                        }
                        // 0 is View.VISIBLE, so an empty list keeps the normal actions hidden,
                        // matching what ScanListObserver sets for an empty list.
                        if (fragment.binding.emptyView.getVisibility() != 0) {
                            Menu normalMenu = fragment.binding.toolbar.getMenu();
                            if (normalMenu != null) {
                                normalMenu.setGroupVisible(R.id.group_normal, true);
                            }
                        }
                    }
                    return;
                }
        }
    }

    public MenuUpdateRunnable(BatchScanListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
