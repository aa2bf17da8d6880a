/*
 * Handles the list of barcodes ML Kit found in one crop. An empty list hands the same index back
 * to fragment.decodeBitmaps. Otherwise the first barcode becomes a ZXing Result, and its bounding
 * box is widened and padded toward 4:5. The box is then cut from the crop, scaled down to the
 * fragment's detailBarcodeImageSize when larger. The cut image replaces lastResult, a status
 * string is posted through TypeFormatUpdater, and crops after this index are recycled even if the
 * executor is shut down.
 */
package scanimage.worker;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.zxing.Result;
import com.google.zxing.BarcodeFormat;
import app.di.CapturedImage;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.client.result.ResultParser;
import app.scan.ui.BarcodeUiUtilsKt;
import util.ListUtils;

import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin one-argument lambda: invoke receives the detector's result list and returns Unit.
 */
public final class BarcodeResultHandler extends Lambda implements Function1 {

    public final ScanImageFragment fragment;
    public final List<Bitmap> croppedList;
    public final int index;
    /**
     * The crop at index; it is the source of the cut image and is recycled once a cut yields a new
     * bitmap.
     */
    public final Bitmap bitmap;

    public BarcodeResultHandler(ScanImageFragment scanImageFragment, List<Bitmap> list, int i, Bitmap bitmap) {
        super(1);
        this.fragment = scanImageFragment;
        this.croppedList = list;
        this.index = i;
        this.bitmap = bitmap;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int scaledWidth;
        Bitmap createBitmap;
        BarcodeFormat barcodeFormat;
        List list = (List) obj;
        // No barcode in this crop: this index is passed on to decodeBitmaps rather than the next
        // one.
        if (list.isEmpty()) {
            ScanImageFragment scanImageFragment = this.fragment;
            List<Bitmap> list2 = this.croppedList;
            int i2 = this.index;
            int i3 = ScanImageFragment.FIRST_INDEX;
            scanImageFragment.decodeBitmaps(i2, list2);
        } else {
            ExecutorService executorService = this.fragment.executor;
            // An unset lateinit executor throws here, before any bitmap work.
            if (executorService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("executor");
                throw null;
            }
            if (!executorService.isShutdown()) {
                // Only the first barcode is used; any others in the list are ignored.
                Barcode detectedBarcode = (Barcode) list.get(0);
                String rawValue = detectedBarcode.getRawValue();
                int format = detectedBarcode.getFormat();
                // Maps ML Kit's bit-flag format constants to ZXing formats: 1 is CODE_128, each
                // other known flag has its own branch, and any unlisted value leaves the format
                // null.
                if (format != 1) {
                    if (format == 2) {
                        barcodeFormat = BarcodeFormat.CODE_39;
                    } else if (format == 4) {
                        barcodeFormat = BarcodeFormat.CODE_93;
                    } else if (format == 8) {
                        barcodeFormat = BarcodeFormat.CODABAR;
                    } else if (format == 16) {
                        barcodeFormat = BarcodeFormat.DATA_MATRIX;
                    } else if (format == 32) {
                        barcodeFormat = BarcodeFormat.EAN_13;
                    } else if (format == 64) {
                        barcodeFormat = BarcodeFormat.EAN_8;
                    } else if (format == 128) {
                        barcodeFormat = BarcodeFormat.ITF;
                    } else if (format == 256) {
                        barcodeFormat = BarcodeFormat.QR_CODE;
                    } else if (format == 512) {
                        barcodeFormat = BarcodeFormat.UPC_A;
                    } else if (format == 1024) {
                        barcodeFormat = BarcodeFormat.UPC_E;
                    } else if (format == 2048) {
                        barcodeFormat = BarcodeFormat.PDF_417;
                    } else if (format != 4096) {
                        barcodeFormat = null;
                    } else {
                        barcodeFormat = BarcodeFormat.AZTEC;
                    }
                } else {
                    barcodeFormat = BarcodeFormat.CODE_128;
                }
                // Built from the raw text only, with no raw bytes or result points;
                // ResultParser.parseResult below classifies it from this text.
                Result barcodeDisplayParams = new Result(rawValue, null, null, barcodeFormat);
                if (detectedBarcode.getBoundingBox() != null) {
                    Rect rect = detectedBarcode.getBoundingBox();
                    Intrinsics.checkNotNull(rect);
                    // The box is edited in place and may extend past the crop, so each edge is
                    // pulled inside [0, width] x [0, height] before it is measured.
                    Bitmap bitmap = this.bitmap;
                    // Clamp the detected box to the bitmap
                    int i4 = rect.left;
                    if (i4 <= 0) {
                        i4 = 0;
                    }
                    rect.left = i4;
                    int i5 = rect.top;
                    if (i5 <= 0) {
                        i5 = 0;
                    }
                    rect.top = i5;
                    int i6 = rect.right;
                    int width = bitmap.getWidth();
                    if (i6 <= width) {
                        width = i6;
                    }
                    rect.right = width;
                    int i7 = rect.bottom;
                    int height = bitmap.getHeight();
                    if (i7 <= height) {
                        height = i7;
                    }
                    rect.bottom = height;
                    // Grow the box by a fifth of its longer side, then clamp it again
                    int max = Math.max(rect.width(), rect.height());
                    // Example in a 500x500 crop: box (50,60)-(150,100) is 100x40, so f = 20 and
                    // the box becomes (30,40)-(170,120), 140x80. The int cast truncates, so for a
                    // longer side of 33 each edge moves by 6.
                    float f = 0.2f * ((float) max);
                    rect.left -= (int) f;
                    rect.top -= (int) f;
                    rect.right += (int) f;
                    rect.bottom += (int) f;
                    // Growing can push edges outside the bitmap again, so they are clamped a
                    // second time.
                    int i8 = rect.left;
                    int i9 = i8 > 0 ? i8 : 0;
                    rect.left = i9;
                    int i10 = rect.top;
                    int i11 = i10 > 0 ? i10 : 0;
                    rect.top = i11;
                    int i12 = rect.right;
                    int width2 = bitmap.getWidth();
                    if (i12 <= width2) {
                        width2 = i12;
                    }
                    rect.right = width2;
                    int i13 = rect.bottom;
                    int height2 = bitmap.getHeight();
                    if (i13 <= height2) {
                        height2 = i13;
                    }
                    rect.bottom = height2;
                    // Pad the shorter side toward a 4:5 ratio
                    if (((rect.width() * 4) / 5) > rect.height()) {
                        int pad = Math.abs(((rect.width() * 4) / 5) - rect.height()) / 2;
                        int i15 = rect.top - pad;
                        int i16 = rect.bottom + pad;
                        // The padded edges are clamped too, so near a border the box grows on one
                        // side only and can stay short of the target ratio.
                        if (i15 <= 0) {
                            i15 = 0;
                        }
                        rect.top = i15;
                        int height4 = bitmap.getHeight();
                        if (i16 > height4) {
                            i16 = height4;
                        }
                        rect.bottom = i16;
                    } else if (((rect.height() * 4) / 5) > rect.width()) {
                        int pad2 = Math.abs(((rect.height() * 4) / 5) - rect.width()) / 2;
                        int i18 = rect.left - pad2;
                        int i19 = rect.right + pad2;
                        if (i18 <= 0) {
                            i18 = 0;
                        }
                        rect.left = i18;
                        int width5 = bitmap.getWidth();
                        if (i19 > width5) {
                            i19 = width5;
                        }
                        rect.right = i19;
                    }
                    ScanImageFragment scanImageFragment4 = this.fragment;
                    try {
                        int width6 = rect.width();
                        int height6 = rect.height();
                        // Width-to-height ratio of the final box, used to keep proportions when
                        // scaling.
                        float f2 = ((float) width6) / ((float) height6);
                        // Scale down to the detail image size when the crop is larger
                        int scaledHeight = scanImageFragment4.detailBarcodeImageSize;
                        // A non-positive size turns scaling off, which leads to a plain crop.
                        if (scaledHeight <= 0) {
                            scaledWidth = 0;
                            scaledHeight = 0;
                        } else {
                            // A crop that fits within the size on both sides is never enlarged:
                            // both targets become 0 and the plain crop path runs.
                            if (!(scaledHeight > 0 && (width6 > scaledHeight || height6 > scaledHeight))) {
                                scaledHeight = 0;
                                scaledWidth = 0;
                            } else if (scaledHeight / scaledHeight >= f2) {
                                scaledWidth = ListUtils.roundToInt(((float) scaledHeight) * f2);
                            } else {
                                int size = scaledHeight;
                                scaledHeight = ListUtils.roundToInt(((float) scaledHeight) / f2);
                                scaledWidth = size;
                            }
                        }
                        // Zero targets mean no scaling, so the box is cut straight out of the
                        // crop.
                        if (scaledWidth <= 0 || scaledHeight <= 0) {
                            createBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
                            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(\n          …ect.top\n                )");
                        } else {
                            Matrix matrix = new Matrix();
                            // Scale factors map the box onto the target, e.g. 300/400 and 150/200,
                            // both 0.75; the final true turns on bilinear filtering.
                            matrix.postScale(((float) scaledWidth) / ((float) width6), ((float) scaledHeight) / ((float) height6));
                            createBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top, matrix, true);
                            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(\n          …x, true\n                )");
                        }
                        // createBitmap can return the source itself, for an unscaled cut covering
                        // the whole bitmap, so the crop is recycled only when a new bitmap was
                        // made.
                        if (!Intrinsics.areEqual(createBitmap, bitmap)) {
                            bitmap.recycle();
                        }
                    } catch (Throwable ignored) {
                        // Any failure while cutting falls back to the fragment's own cropAndScale
                        // of the crop.
                        createBitmap = scanImageFragment4.cropAndScale(bitmap);
                    }
                } else {
                    // Without a bounding box, the whole crop goes through cropAndScale.
                    createBitmap = this.fragment.cropAndScale(this.bitmap);
                }
                // Checked again after the cut; if the executor has been shut down since, no result
                // is stored or shown.
                ExecutorService executorService2 = this.fragment.executor;
                if (executorService2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("executor");
                    throw null;
                } else if (!executorService2.isShutdown()) {
                    // Release the previous result's bitmap before lastResult is replaced.
                    CapturedImage capturedImage = this.fragment.lastResult;
                    if (capturedImage != null) {
                        Bitmap previousBitmap = capturedImage.bitmap;
                        if (previousBitmap != null) {
                            previousBitmap.recycle();
                            capturedImage.bitmap = null;
                        }
                    }
                    this.fragment.lastResult = new CapturedImage(barcodeDisplayParams, createBitmap);
                    String describeScanStatus = BarcodeUiUtilsKt.describeScanStatus(this.fragment.requireContext(), ResultParser.parseResult(barcodeDisplayParams), barcodeDisplayParams.getBarcodeFormat());
                    // Mode 1 marks this ML Kit path; TypeFormatUpdater shows lastResult with the
                    // status text on the main handler.
                    this.fragment.mainHandler.post(new TypeFormatUpdater(this.fragment, describeScanStatus, 1));
                }
            } else {
                // Executor already shut down before any work: just free this crop.
                this.bitmap.recycle();
            }
            // The remaining crops are no longer needed
            for (int i26 = this.index + 1; i26 < this.croppedList.size(); i26++) {
                // This runs after both branches above, so later crops are freed even when the
                // result was dropped.
                this.croppedList.get(i26).recycle();
            }
        }
        return Unit.INSTANCE;
    }
}
