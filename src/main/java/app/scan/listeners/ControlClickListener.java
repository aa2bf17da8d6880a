/*
 * One click handler serves four scan-screen controls, chosen by the action code passed in. Code 0
 * ends a batch and opens the detail screen or the batch list, 1 toggles the torch, 2 steps the
 * zoom up, and any other value opens the image picker. It keeps no state beyond the code and
 * fragment. Everything it reads or changes lives on the fragment: the batch map, the view binding,
 * the zoom step and the controls flag.
 */
package app.scan.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.NavController;

import app.barcode.BarcodeModel;
import barcodescanner.qrscanner.databinding.FragmentScanBinding;
import util.ListUtils;
import barcodescanner.qrscanner.R;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zalribex.qrscanner.ui.scan.ScanFragment;
import com.zalribex.qrscanner.ui.scan.SelectImageGalleryLifecycleObserver;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0, 1 and 2 falls to the gallery branch.
     */
    public final int action;
    public final ScanFragment scanFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        // On the multi-entry path this first counts array slots, then is reused as the destination
        // id.
        int i2 = 0;
        switch (i) {
            case 0:
                ScanFragment this$0 = this.scanFragment;
                int i3 = ScanFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // An empty batch does nothing, so nothing is navigated to or cleared.
                if (!this$0.batchBarcodeMap.isEmpty()) {
                    NavController navController = null;

                    Bundle bundle = null;
                    // A single result goes straight to detail with the same bundle keys
                    // BarcodeDetailLambda uses.
                    if (this$0.batchBarcodeMap.size() == 1) {
                        Object obj = ((Map.Entry) this$0.batchBarcodeMap.entrySet().iterator().next()).getValue();
                        Intrinsics.checkNotNullExpressionValue(obj, "batchBarcodeMap.entries.iterator().next().value");
                        BarcodeModel item = (BarcodeModel) obj;
                        bundle = new Bundle();
                        bundle.putBoolean("extra_from_live_scan", true);
                        bundle.putLong("extra_barcode_id", item.id);
                        bundle.putParcelable("extra_barcode_model", item);
                        navController = ListUtils.findNavController(this$0);
                        i2 = R.id.scan_to_detail;
                    } else {
                        // The kept frame is dropped only on the multi-entry path.
                        this$0.getSettings().recycleBitmap();
                        Bundle bundle2 = new Bundle();
                        // One id slot per entry; for example, three entries fill ids[0..2] in the
                        // map's iteration order.
                        long[] ids = new long[this$0.batchBarcodeMap.size()];
                        for (Map.Entry<String, BarcodeModel> entry : this$0.batchBarcodeMap.entrySet()) {
                            Intrinsics.checkNotNullExpressionValue(entry, "batchBarcodeMap.entries");
                            String key = entry.getKey();
                            ids[i2] = entry.getValue().id;
                            i2++;
                        }
                        bundle2.putLongArray("extra_batch_scan_list", ids);
                        navController = ListUtils.findNavController(this$0);
                        i2 = R.id.scan_to_batch_scan_list;
                        bundle = bundle2;
                    }
                    // Navigation runs before the clear, so the bundle already holds the model or
                    // ids taken from the map.
                    navController.navigate(i2, bundle, null);
                    this$0.batchBarcodeMap.clear();
                    return;
                }
                return;
            case 1:
                ScanFragment this$02 = this.scanFragment;
                int i4 = ScanFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                FragmentScanBinding binding1 = this$02.binding;
                Intrinsics.checkNotNull(binding1);
                // Switches the torch on when the button is not selected and off otherwise; this
                // branch never sets that selection itself.
                if (!binding1.torchButton.isSelected()) {
                    FragmentScanBinding binding2 = this$02.binding;
                    Intrinsics.checkNotNull(binding2);
                    DecoratedBarcodeView decoratedBarcodeView = binding2.barcodeView;
                    decoratedBarcodeView.getBarcodeView().setTorch(true);
                    DecoratedBarcodeView.TorchListener torchListener = this$02; // the one set on the view
                    if (torchListener != null) {
                        // The fragment itself is the torch listener and is told of the change
                        // directly.
                        torchListener.onTorchOn();
                        return;
                    }
                    return;
                }
                FragmentScanBinding binding3 = this$02.binding;
                Intrinsics.checkNotNull(binding3);
                DecoratedBarcodeView decoratedBarcodeView2 = binding3.barcodeView;
                decoratedBarcodeView2.getBarcodeView().setTorch(false);
                DecoratedBarcodeView.TorchListener torchListener2 = this$02;
                if (torchListener2 != null) {
                    torchListener2.onTorchOff();
                    return;
                }
                return;
            case 2:
                ScanFragment this$03 = this.scanFragment;
                int i5 = ScanFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Does nothing while controlsEnabled is false.
                if (this$03.controlsEnabled) {
                    FragmentScanBinding binding4 = this$03.binding;
                    Intrinsics.checkNotNull(binding4);
                    float value = binding4.zoomSlider.getValue();
                    float f = value;
                    FragmentScanBinding binding5 = this$03.binding;
                    Intrinsics.checkNotNull(binding5);
                    // Steps up by zoomSteps but clamps to the slider maximum. With max 10 and step
                    // 5, value 3 becomes 8, while 8 fails 8 < 5 and becomes 10.
                    if (f < binding5.zoomSlider.getValueTo() - this$03.zoomSteps) {
                        f += this$03.zoomSteps;
                    } else {
                        FragmentScanBinding binding6 = this$03.binding;
                        Intrinsics.checkNotNull(binding6);
                        f = binding6.zoomSlider.getValueTo();
                    }
                    FragmentScanBinding binding7 = this$03.binding;
                    Intrinsics.checkNotNull(binding7);
                    // The camera gets the truncated integer while the slider keeps the float; for
                    // example, 7.5 sets camera zoom 7.
                    binding7.barcodeView.changeCameraParameters(new SetZoomCallback((int) f));
                    FragmentScanBinding binding8 = this$03.binding;
                    Intrinsics.checkNotNull(binding8);
                    // ZoomSliderListener acts only on user changes, so this programmatic value
                    // does not send the zoom again.
                    binding8.zoomSlider.setValue(f);
                    return;
                }
                return;
            default:
                ScanFragment this$04 = this.scanFragment;
                int i6 = ScanFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                FragmentScanBinding binding9 = this$04.binding;
                Intrinsics.checkNotNull(binding9);
                binding9.galleryButton.setSelected(true);
                SelectImageGalleryLifecycleObserver selectImageGalleryLifecycleObserver = this$04.galleryObserver;
                if (selectImageGalleryLifecycleObserver != null) {
                    ActivityResultLauncher<String> launcher = selectImageGalleryLifecycleObserver.galleryLauncher;
                    if (launcher != null) {
                        // Asks the picker for any image type; the result goes to the launcher's
                        // registered callback.
                        launcher.launch("image/*");
                        return;
                    } else {
                        // An unset launcher or observer throws
                        // UninitializedPropertyAccessException naming the property; the throw null
                        // after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("getContent");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("observerSelectImageGallery");
                    throw null;
                }
        }
    }

    /**
     * Arguments are the fragment first, then the action code.
     */
    public ControlClickListener(ScanFragment scanFragment2, int i) {
        this.action = i;
        this.scanFragment = scanFragment2;
    }
}
