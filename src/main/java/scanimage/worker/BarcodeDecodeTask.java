/*
 * Tries to decode one cropped bitmap from a list with the fragment's Decoder, walking the list one
 * crop at a time until a barcode is found. A miss recycles the crop and asks the fragment to
 * decode the next index. After the last crop, an empty list goes to the fragment's decodeCallback
 * on the main handler. A hit replaces the fragment's lastResult and posts a status string through
 * TypeFormatUpdater. It then recycles every crop after the current one.
 */
package scanimage.worker;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.RGBLuminanceSource;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import app.di.CapturedImage;
import com.journeyapps.barcodescanner.Decoder;
import java.util.Collections;
import app.scan.ui.BarcodeUiUtilsKt;

import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeDecodeTask implements Runnable {
    public final List croppedList;
    public final int index;
    public final ScanImageFragment fragment;

    public BarcodeDecodeTask(int i, ScanImageFragment scanImageFragment, List list) {
        this.croppedList = list;
        this.index = i;
        this.fragment = scanImageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List<Bitmap> list = this.croppedList;
        int i = this.index;
        ScanImageFragment scanImageFragment = this.fragment;
        int i2 = ScanImageFragment.FIRST_INDEX;
        Intrinsics.checkNotNullParameter(list, "$croppedList");
        Intrinsics.checkNotNullParameter(scanImageFragment, "this$0");
        Bitmap bitmap = list.get(i);
        int width = bitmap.getWidth();
        // The buffer holds one ARGB int per pixel in row-major order, so a 40x30 crop needs 1200
        // ints; getPixels uses the width as stride, so rows pack with no gaps.
        int[] pixels = new int[bitmap.getHeight() * width];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource luminanceSource = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // Stays null when decode finds nothing or throws, so both cases take the miss branch
        // below.
        Result barcodeDisplayParams = null;
        try {
            Decoder barcodeReader = scanImageFragment.barcodeReader;
            if (barcodeReader != null) {
                barcodeDisplayParams = barcodeReader.decode(luminanceSource);
            } else {
                // Kotlin lateinit check: the decoder must be set on the fragment before any task
                // runs, otherwise this throws.
                Intrinsics.throwUninitializedPropertyAccessException("decoder");
                throw null;
            }
        } catch (Exception e) {
            // Failed decodes are expected here and only logged; the exception never leaves run().
            Log.e("QrTest", "Error(ok) decoding barcode", e);
        }
        if (barcodeDisplayParams == null) {
            // Nothing found in this crop: move on to the next one
            bitmap.recycle();
            int i3 = i + 1;
            // Example: with 3 crops and index 1, next index 2 is still inside the list and is
            // decoded; at index 2, index 3 is past the end, so the empty result is reported.
            if (list.size() > i3) {
                scanImageFragment.decodeBitmapAt(i3, list);
            } else {
                ExecutorService executorService = scanImageFragment.executor;
                if (executorService != null) {
                    // Once the executor is shut down, nothing is posted.
                    if (!executorService.isShutdown()) {
                        // Shows "not found", as an empty crop list does.
                        scanImageFragment.mainHandler.post(() -> scanImageFragment.decodeCallback.onDecoded(Collections.emptyList()));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("executor");
                    throw null;
                }
            }
        } else {
            ExecutorService executorService2 = scanImageFragment.executor;
            if (executorService2 != null) {
                if (!executorService2.isShutdown()) {
                    // The matched crop is handed to cropAndScale instead of being recycled here.
                    Bitmap cropAndScale = scanImageFragment.cropAndScale(bitmap);
                    // Free the previous result's bitmap before lastResult is replaced, so only one
                    // result image is kept alive.
                    CapturedImage capturedImage = scanImageFragment.lastResult;
                    if (capturedImage != null) {
                        Bitmap previousBitmap = capturedImage.bitmap;
                        if (previousBitmap != null) {
                            previousBitmap.recycle();
                            capturedImage.bitmap = null;
                        }
                    }
                    scanImageFragment.lastResult = new CapturedImage(barcodeDisplayParams, cropAndScale);
                    String describeScanStatus = BarcodeUiUtilsKt.describeScanStatus(scanImageFragment.requireContext(), ResultParser.parseResult(barcodeDisplayParams), barcodeDisplayParams.getBarcodeFormat());
                    // Mode 0 marks this decoder path; the runnable reads lastResult, set just
                    // above, on the main handler.
                    scanImageFragment.mainHandler.post(new TypeFormatUpdater(scanImageFragment, describeScanStatus, 0));
                } else {
                    // When the executor is shut down, the matched crop is only released.
                    bitmap.recycle();
                }
                // The remaining crops are no longer needed
                for (int i4 = i + 1; i4 < list.size(); i4++) {
                    list.get(i4).recycle();
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("executor");
            throw null;
        }
    }
}
