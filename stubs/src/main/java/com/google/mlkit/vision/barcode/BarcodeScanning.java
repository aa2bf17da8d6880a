/*
 * Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (outside code: ML Kit's
 * scanner runs only through an Android native library, which cannot load here). Its client does
 * the work with ZXing: it decodes the bitmap and reports the raw value, the format and the bounds
 * of the code it finds, and fails when it finds none.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner();
    }

    private static final class ZxingBarcodeScanner implements BarcodeScanner {
        @Override
        public Task<List<Barcode>> process(InputImage image) {
            // Only the bitmap is read and the rotation is ignored, unlike ML Kit, which applies
            // the image's rotation degrees before detecting.
            Bitmap bitmap = image.getBitmapInternal();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                Result result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
                // At most one code is returned, where ML Kit can return every code it finds in the
                // image.
                return Tasks.forResult(Collections.singletonList(
                        new Barcode(result.getText(), format(result), bounds(result))));
            } catch (Exception e) {
                // When no code is found the task fails, while ML Kit succeeds with an empty list.
                return Tasks.forException(e);
            }
        }

        @Override
        public void close() {
        }

        private static int format(Result result) {
            switch (result.getBarcodeFormat()) {
                case CODE_128: return 1;
                case CODE_39: return 2;
                case CODE_93: return 4;
                case CODABAR: return 8;
                case DATA_MATRIX: return 16;
                case EAN_13: return 32;
                case EAN_8: return 64;
                case ITF: return 128;
                case QR_CODE: return 256;
                case UPC_A: return 512;
                case UPC_E: return 1024;
                case PDF_417: return 2048;
                case AZTEC: return 4096;
                default: return -1;
            }
        }

        private static Rect bounds(Result result) {
            ResultPoint[] points = result.getResultPoints();
            if (points == null || points.length == 0) {
                return null;
            }
            Rect rect = null;
            for (ResultPoint point : points) {
                if (point == null) {
                    continue;
                }
                int x = (int) point.getX();
                int y = (int) point.getY();
                if (rect == null) {
                    rect = new Rect(x, y, x, y);
                } else {
                    rect.union(x, y);
                }
            }
            return rect;
        }
    }
}
