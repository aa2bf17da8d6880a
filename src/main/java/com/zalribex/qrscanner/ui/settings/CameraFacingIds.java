/*
 * Supplies the camera id array {0, 1}, whose order matches the back-then-front labels that the
 * settings screen builds in its cameraNames list.
 */
package com.zalribex.qrscanner.ui.settings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CameraFacingIds extends Lambda<Integer[]>
        implements Function0<Integer[]> {
    public static final CameraFacingIds instance = new CameraFacingIds();

    public CameraFacingIds() { super(0); }

    @Override
    public final Integer[] invoke() {
        Integer[] arr = new Integer[2];
        arr[0] = 0;
        arr[1] = 1;
        return arr;
    }
}
