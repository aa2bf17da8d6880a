package app.favorites;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deletion for one barcode id. The id is fixed at construction, so the action deletes the item the
 * dialog was opened for even if the list changes meanwhile.
 */
public final class DeleteBarcodeAction extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        int noIndex = FavoritesFragment.NO_INDEX;
        FavoritesViewModel viewModel = this.fragment.getViewModel();
        long barcodeId = this.barcodeId;
        viewModel.getClass();
        a8.c.a0(a8.c.T(viewModel), null, new DeleteBarcodeByIdCoroutine(viewModel, barcodeId, null), 3);
        return Unit.INSTANCE;
    }
    public final long barcodeId;
    public final FavoritesFragment fragment;

    public DeleteBarcodeAction(FavoritesFragment fragment, long barcodeId) {
        super(0);
        this.fragment = fragment;
        this.barcodeId = barcodeId;
    }
}
