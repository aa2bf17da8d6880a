package com.zalribex.qrscanner.ui.create.type;

import androidx.lifecycle.w0_2;

import n7.a_2;

import o7.i_2;

// Returns the view model store owner given by the owner producer.
public final class ViewModelOwnerSupplier extends i_2 implements a_2 {
    public final a_2 $ownerProducer;

    public ViewModelOwnerSupplier(FragmentSupplier fragmentSupplier) {
        super(0);
        this.$ownerProducer = fragmentSupplier;
    }

    @Override
    public final Object m() {
        // The producer is called on every call, and the cast throws if its result is not a w0_2.
        return (w0_2) this.$ownerProducer.m();
    }
}
