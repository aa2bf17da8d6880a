/*
 * On invocation, reads the fragment's current barcodeId and its DetailViewModel, then passes a
 * ReloadBarcodeJob for that id to a8.c.a0, so the id in effect at call time is the one used.
 */
package app.ui.detail;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadBarcodeAction extends Lambda implements Function0 {
    public final DetailFragment fragment;

    public ReloadBarcodeAction(DetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DetailViewModel viewModel = this.fragment.getViewModel();
        long j = this.fragment.barcodeId;
        viewModel.getClass();
        a8.c.a0(a8.c.T(viewModel), null, new ReloadBarcodeJob(viewModel, j, null), 3);
        return Unit.INSTANCE;
    }
}
