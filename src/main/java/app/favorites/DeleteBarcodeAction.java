/*
 * Deletes one barcode by id when invoked, by launching DeleteBarcodeByIdCoroutine in the view
 * model's coroutine scope with the default start mode. The call returns at once; the delete runs
 * later and is cancelled with that scope when the view model is cleared.
 */
package app.favorites;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteBarcodeAction extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        FavoritesViewModel viewModel = this.fragment.getViewModel();
        long barcodeId = this.barcodeId;
        viewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteBarcodeByIdCoroutine(viewModel, barcodeId));
        return Unit.INSTANCE;
    }
    /**
     * Captured at construction, so it is the id of the barcode chosen when the dialog was built.
     */
    public final long barcodeId;
    public final FavoritesFragment fragment;

    public DeleteBarcodeAction(FavoritesFragment fragment, long barcodeId) {
        super(0);
        this.fragment = fragment;
        this.barcodeId = barcodeId;
    }
}
