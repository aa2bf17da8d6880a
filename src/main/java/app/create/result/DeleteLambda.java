/*
 * Runs when deletion is confirmed. It launches DeleteBarcodeCoroutine in the view model's scope
 * for the fragment's barcode id and returns Unit.
 */
package app.create.result;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteLambda extends Lambda implements Function0 {

    public final CreateResultFragment fragment;

    public DeleteLambda(CreateResultFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final CreateResultFragment f = fragment;
        int requestCode = CreateResultFragment.REQUEST_NONE;
        final CreateResultViewModel viewModel = f.getViewModel();
        // The id comes from barcodeId rather than barcodeModel. No loaded model is read on this
        // path.
        final long id = fragment.barcodeId;
        viewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteBarcodeCoroutine(viewModel, id));
        return Unit.INSTANCE;
    }
}
