package app.ui.detail;

import app.barcode.BarcodeModel;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

public final class NotesChangedHandler extends o7.i_2 implements n7.l_2 {
    public final BarcodeModel barcode;
    public final DetailFragment fragment;

    public NotesChangedHandler(BarcodeModel barcode, DetailFragment fragment) {
        super(1);
        this.barcode = barcode;
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object obj) {
        String str;
        str = (String) obj;
        o7.h_2.e(str, "newNotes");
        if (!o7.h_2.a(barcode.notes, str)) {
            BarcodeModel barcodeModel = barcode;
            barcodeModel.getClass();
            barcodeModel.notes = str;
            DetailFragment detailFragment = fragment;
            int i = DetailFragment.UNSET;
            detailFragment.showNotes(str);
            DetailViewModel viewModel = fragment.getViewModel();
            long j = barcode.id;
            viewModel.getClass();
            a8.c.a0(a8.c.T(viewModel), null, new UpdateNotesJob(viewModel, j, str, null), 3);
        }
        return e7.i_2.a;
    }
}
