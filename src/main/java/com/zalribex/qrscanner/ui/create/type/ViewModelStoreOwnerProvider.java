package com.zalribex.qrscanner.ui.create.type;

import androidx.lifecycle.w0_2;

import functions.ActionCallback;

import internal.SuspendLambda;

/**
 * Casts the producer's result to w0_2. A producer returning another type throws ClassCastException
 * when the owner is first read.
 */
public final class ViewModelStoreOwnerProvider extends SuspendLambda implements ActionCallback {
    public final ActionCallback $ownerProducer;

    public ViewModelStoreOwnerProvider(FragmentOwnerProvider fragmentOwnerProvider) {
        super(0);
        this.$ownerProducer = fragmentOwnerProvider;
    }

    @Override
    public final Object invoke() {
        return (w0_2) this.$ownerProducer.invoke();
    }
}
