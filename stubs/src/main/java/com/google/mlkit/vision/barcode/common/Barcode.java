/*
 * Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode (outside code; see
 * BarcodeScanning): a code found in an image, with the members the app reads.
 */
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

/**
 * Unlike ML Kit's Barcode, it has no display value, value type or parsed fields.
 */
public class Barcode {
    private final String rawValue;
    private final int format;
    private final Rect boundingBox;

    public Barcode(String rawValue, int format, Rect boundingBox) {
        this.rawValue = rawValue;
        this.format = format;
        this.boundingBox = boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }

    /** One of ML Kit's FORMAT_ values: 1 CODE_128, 2 CODE_39 ... 256 QR_CODE ... 4096 AZTEC, -1 unknown. */
    public int getFormat() {
        return format;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
