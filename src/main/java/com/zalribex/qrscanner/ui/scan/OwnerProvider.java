package com.zalribex.qrscanner.ui.scan;

import androidx.lifecycle.w0_2;

import functions.ActionCallback;

import runtime.SuspendLambda;

/**
 * Casts the provided fragment to the owner type; throws ClassCastException if the fragment is not
 * one.
 */
public final class OwnerProvider extends SuspendLambda implements ActionCallback {
    public final ActionCallback fragmentProvider;

    public OwnerProvider(final FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (w0_2) this.fragmentProvider.invoke();
    }
}
