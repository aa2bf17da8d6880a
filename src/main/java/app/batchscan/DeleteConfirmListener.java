/*
 * Handles the confirm button of the delete dialog for the ids it was built with. It always clears
 * the adapter's selection first. Only when the id list is non-empty does it start a coroutine in
 * the view model's scope that receives the view model and ids.
 */
package app.batchscan;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final BatchScanListFragment fragment;
    public final List arrayIds;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BatchScanListFragment fragment = this.fragment;
        List arrayIds = this.arrayIds;
        BatchScanAdapter listAdapter = fragment.listAdapter;
        // Clearing runs even when there is nothing to delete, so selection mode always ends once
        // the dialog is confirmed.
        listAdapter.clearSelection();
        if (!arrayIds.isEmpty()) {
            BatchScanListViewModel viewModel = fragment.getViewModel();
            // The coroutine runs in the view model's scope rather than the dialog's, so it is not
            // tied to the dialog's lifetime.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteListContinuation(viewModel, arrayIds));
        }
    }

    public DeleteConfirmListener(BatchScanListFragment fragment, ArrayList arrayIds) {
        this.fragment = fragment;
        this.arrayIds = arrayIds;
    }
}
