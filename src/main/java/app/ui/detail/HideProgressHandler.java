package app.ui.detail;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import databinding.DetailBinding;

public final class HideProgressHandler extends o7.i_2 implements n7.l_2 {
    public final DetailFragment fragment;

    public HideProgressHandler(DetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object obj) {
        e7.i_2 unit = (e7.i_2) obj;
        DetailBinding detailBinding = fragment.binding;
        o7.h_2.b(detailBinding);
        detailBinding.imageLayout.setVisibility(8);
        return e7.i_2.a;
    }
}
