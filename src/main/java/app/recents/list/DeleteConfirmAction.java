package app.recents.list;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import functions.Function0;
import internal.Lambda;
import stdlib.Unit;
import utils.ListUtils;

/**
 * Runs only on confirmation from the delete dialog. It deletes the barcode whose id was captured
 * when the dialog was built, asynchronously in the view model's scope.
 */
public final class DeleteConfirmAction extends Lambda implements Function0 {
    public final RecentsFragment fragment;
    public final long barcodeId;

    public DeleteConfirmAction(RecentsFragment recentsFragment, long j) {
        super(0);
        this.fragment = recentsFragment;
        this.barcodeId = j;
    }

    @Override
    public final Object invoke() {
        RecentsFragment recentsFragment = this.fragment;
        int i = RecentsFragment.DEFAULT_INDEX;
        RecentsViewModel viewModel = recentsFragment.getViewModel();
        long j = this.barcodeId;
        viewModel.getClass();
        ListUtils.launch(ListUtils.getViewModelScope(viewModel), null, new DeleteBarcodeTask(viewModel, j, null), 3);
        return Unit.INSTANCE;
    }
}
