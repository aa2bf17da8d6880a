/*
 * Wraps a fragment as a no-argument Kotlin function that returns that same fragment on every call,
 * so StoreOwnerProvider can obtain the view model owner lazily.
 */
package com.zalribex.qrscanner.ui.create.result;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
