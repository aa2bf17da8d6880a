/*
 * Waits for the barcode image view's layout so its real width is known. It then launches
 * EncodeBitmapCoroutine to render the barcode at that size.
 */
package app.create.result;

import android.view.ViewTreeObserver;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import barcodescanner.qrscanner.databinding.CreateResultBinding;

import kotlin.jvm.internal.Intrinsics;

public final class QrRenderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CreateResultFragment fragment;

    public QrRenderLayoutListener(CreateResultFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onGlobalLayout() {
        CreateResultBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // The listener removes itself first, so it acts on one layout pass only. Later passes do
        // not start another encode.
        binding.barcodeImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Width is passed as both dimensions, so the bitmap is square. For example, a 600 px wide
        // view gives a 600×600 image.
        int width = fragment.binding.barcodeImage.getWidth();
        CreateResultViewModel viewModel = fragment.getViewModel();
        // barcodeModel is read without a check, so the model must already be loaded when layout
        // happens.
        String rawText = fragment.barcodeModel.rawText;
        com.google.zxing.BarcodeFormat barcodeFormat = fragment.barcodeModel.barcodeFormat;
        Intrinsics.checkNotNull(barcodeFormat);
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(rawText, "rawText");
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new EncodeBitmapCoroutine(viewModel, rawText, barcodeFormat, width, width, true));
    }
}
