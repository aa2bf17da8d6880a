package com.zalribex.qrscanner.ui.create.result;

import androidx.lifecycle.w0_2;

import n7.a_2;

import o7.i_2;

public final class StoreOwnerProvider extends i_2 implements a_2 {
    public final a_2 fragmentProvider;

    public StoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object m() {
        // The supplied object must be a w0_2, or this cast throws a ClassCastException.
        return (w0_2) this.fragmentProvider.m();
    }
}
