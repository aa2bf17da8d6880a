/*
 * Supplies the fragment it was given on every invocation, as a zero-argument function;
 * ScanFragment uses it as the start of its view-model owner lookup.
 */
package com.zalribex.qrscanner.ui.scan;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
