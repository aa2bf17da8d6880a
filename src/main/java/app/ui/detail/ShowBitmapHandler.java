/*
 * Shows a non-null Bitmap in the fragment's barcodeImage and then makes imageLayout visible (0 is
 * View.VISIBLE).
 */
package app.ui.detail;

import android.graphics.Bitmap;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import barcodescanner.qrscanner.databinding.FragmentDetailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowBitmapHandler extends Lambda implements Function1 {
    public final DetailFragment fragment;

    public ShowBitmapHandler(DetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // A null value changes nothing on screen, and the layout stays in whatever visibility it
        // already had.
        if (bitmap != null) {
            DetailFragment detailFragment = fragment;
            FragmentDetailBinding detailBinding = detailFragment.binding;
            Intrinsics.checkNotNull(detailBinding);
            detailBinding.barcodeImage.setImageBitmap(bitmap);
            FragmentDetailBinding detailBinding2 = detailFragment.binding;
            Intrinsics.checkNotNull(detailBinding2);
            // Visibility is set only after the image is assigned, so the layout is never revealed
            // without the new bitmap.
            detailBinding2.imageLayout.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
