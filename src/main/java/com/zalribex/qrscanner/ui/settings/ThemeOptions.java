/*
 * Builds the list of selectable themes: LIGHT and DARK, then SYSTEM on API 29 and above or
 * BATTERY_SAVER on older releases, so the list always has three entries. The settings screen wraps
 * the shared instance in a lazy value and derives its theme labels in this order.
 */
package com.zalribex.qrscanner.ui.settings;

import android.os.Build;

import kotlin.jvm.functions.Function0;

import app.barcode.Theme;

import kotlin.jvm.internal.Lambda;

import util.ListUtils;

public final class ThemeOptions extends Lambda implements Function0 {
    public static final ThemeOptions instance = new ThemeOptions();

    @Override
    public final Object invoke() {
        Theme dark = Theme.DARK;
        Theme light = Theme.LIGHT;

        if (Build.VERSION.SDK_INT >= 29) {
            Theme system = Theme.SYSTEM;
            Theme[] elements = new Theme[3];

            elements[0] = light;
            elements[1] = dark;
            elements[2] = system;

            return ListUtils.toList(elements);
        } else {
            Theme battery = Theme.BATTERY_SAVER;
            Theme[] elements = new Theme[3];

            elements[0] = light;
            elements[1] = dark;
            elements[2] = battery;

            return ListUtils.toList(elements);
        }
    }

    public ThemeOptions() { super(0); }
}
