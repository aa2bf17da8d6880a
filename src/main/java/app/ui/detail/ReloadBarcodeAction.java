package app.ui.detail;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

public final class ReloadBarcodeAction extends o7.i_2 implements n7.a_2 {
    public final DetailFragment fragment;

    public ReloadBarcodeAction(DetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object m() {
        int i = DetailFragment.UNSET;
        DetailViewModel viewModel = this.fragment.getViewModel();
        long j = this.fragment.barcodeId;
        viewModel.getClass();
        a8.c.a0(a8.c.T(viewModel), null, new ReloadBarcodeJob(viewModel, j, null), 3);
        return e7.i_2.a;
    }
}
