/*
 * Toolbar click handler with two roles chosen by kind. Kind 0 clears the adapter's selection,
 * which ends selection mode. Any other kind navigates up from the batch scan list.
 */
package app.batchscan;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final BatchScanListFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    BatchScanAdapter listAdapter = fragment.listAdapter;
                    // clearSelection also fires onSelectionModeChanged(false) and rebinds all
                    // rows.
                    listAdapter.clearSelection();
                    return;
                }
            default:
                {
                    // Uses the fragment's NavController, so it acts like the back arrow and
                    // returns to the previous destination.
                    NavHostFragment.findNavController(fragment).navigateUp();
                    return;
                }
        }
    }

    public ToolbarClickListener(BatchScanListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
