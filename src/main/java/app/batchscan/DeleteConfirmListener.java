package app.batchscan;

import android.content.DialogInterface;

import utils.ListUtils;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms deletion of arrayIds from the batch list.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final BatchScanListFragment fragment;
    public final List arrayIds;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BatchScanListFragment fragment = this.fragment;
        List arrayIds = this.arrayIds;
        BatchScanAdapter listAdapter = fragment.listAdapter;
        // Selection ends even when there is nothing to delete.
        listAdapter.clearSelection();
        if (!arrayIds.isEmpty()) {
            BatchScanViewModel viewModel = fragment.getViewModel();
            // The delete runs in the view model scope, so it outlives this dialog.
            ListUtils.launch(ListUtils.getViewModelScope(viewModel), null, new DeleteBarcodesTask(viewModel, arrayIds, null), 3);
        }
    }

    public DeleteConfirmListener(BatchScanListFragment fragment, ArrayList arrayIds) {
        this.fragment = fragment;
        this.arrayIds = arrayIds;
    }
}
