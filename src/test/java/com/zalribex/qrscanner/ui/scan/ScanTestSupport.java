/*
 * Builds a square QR code matrix of the text at the given pixel size with ZXing for the scan
 * tests, turning any encoding failure into an AssertionError that fails the test at once.
 */
package com.zalribex.qrscanner.ui.scan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** What the scan tests share besides ScreenTestBase: the QR codes they show the app. */
public final class ScanTestSupport {
    private ScanTestSupport() {
    }

    public static BitMatrix qr(String text, int size) {
        try {
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
