/*
 * Runs when a delete is confirmed. It holds the id of one barcode, and when invoked it starts a
 * coroutine in the view model's scope that runs DeleteBarcodeTask for that id. It then returns at
 * once without waiting for that work.
 */
package app.recents.list;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        // The job lives in viewModelScope, so it is tied to the view model's lifetime and is
        // cancelled when the view model is cleared, not when the fragment's view goes away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteBarcodeTask(viewModel, j));
        return Unit.INSTANCE;
    }
}
