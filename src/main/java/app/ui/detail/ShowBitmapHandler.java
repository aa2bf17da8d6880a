package app.ui.detail;

import android.graphics.Bitmap;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import databinding.DetailBinding;

public final class ShowBitmapHandler extends o7.i_2 implements n7.l_2 {
    public final DetailFragment fragment;

    public ShowBitmapHandler(DetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            DetailFragment detailFragment = fragment;
            DetailBinding detailBinding = detailFragment.binding;
            o7.h_2.b(detailBinding);
            detailBinding.barcodeImage.setImageBitmap(bitmap);
            DetailBinding detailBinding2 = detailFragment.binding;
            o7.h_2.b(detailBinding2);
            detailBinding2.imageLayout.setVisibility(0);
        }
        return e7.i_2.a;
    }
}
