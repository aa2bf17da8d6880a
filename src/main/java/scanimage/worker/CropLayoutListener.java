/*
 * Waits for the crop view's first layout pass, then loads the fragment's image Uri into it. The
 * listener removes itself first, so it runs once. The load is submitted as a CropImageTask with
 * the fragment's cropCallback on the crop view's executor. It is skipped if that executor has been
 * shut down or terminated.
 */
package scanimage.worker;

import android.net.Uri;
import android.view.ViewTreeObserver;

import barcodescanner.qrscanner.databinding.FragmentScanImageBinding;
import cropload.CropImageTask;

import com.isseiaoki.simplecropview.CropImageView;
import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

import cropview.CropCallback;

public final class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ScanImageFragment fragment;

    public CropLayoutListener(ScanImageFragment scanImageFragment) {
        this.fragment = scanImageFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        FragmentScanImageBinding binding = this.fragment.binding;
        // The binding and imageUri must be set by the time layout happens, or checkNotNull throws;
        // the listener is removed at once so later layout passes start no second load.
        Intrinsics.checkNotNull(binding);
        ((CropImageView) binding.c_3).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FragmentScanImageBinding binding2 = this.fragment.binding;
        Intrinsics.checkNotNull(binding2);
        CropImageView cropImageView = (CropImageView) binding2.c_3;
        Uri uri = this.fragment.imageUri;
        Intrinsics.checkNotNull(uri);
        CropCallback cropCallback = this.fragment.cropCallback;
        cropImageView.setInitialFrameScale(0.0F);
        // Load the image on the crop view's executor unless it has been stopped
        ExecutorService service = cropImageView.H;
        if (service == null || !service.isShutdown()) {
            ExecutorService service1 = cropImageView.H;
            Intrinsics.checkNotNull(service1);
            if (!service1.isTerminated()) {
                ExecutorService service2 = cropImageView.H;
                if (service2 != null) {
                    service2.submit(new CropImageTask(cropImageView, uri, false, cropCallback));
                }
            }
        }
    }
}
