/*
 * Shows a finished bitmap in the fragment's barcode image view. A null bitmap leaves the view as
 * it was, and each call returns Unit.
 */
package app.create.result;

import android.graphics.Bitmap;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import barcodescanner.qrscanner.databinding.CreateResultBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BitmapSetter extends Lambda implements Function1 {
    public final CreateResultFragment fragment;

    public BitmapSetter(CreateResultFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        if(bitmap != null) {
            CreateResultBinding binding = fragment.binding;
            // The view binding must still exist when the bitmap arrives. If the view is already
            // gone, checkNotNull throws NullPointerException.
            Intrinsics.checkNotNull(binding);
            binding.barcodeImage.setImageBitmap(bitmap);
        }
        return Unit.INSTANCE;
    }
}
