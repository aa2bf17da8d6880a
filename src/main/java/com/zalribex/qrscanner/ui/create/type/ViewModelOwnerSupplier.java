package com.zalribex.qrscanner.ui.create.type;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Returns the view model store owner given by the owner producer.
public final class ViewModelOwnerSupplier extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public ViewModelOwnerSupplier(FragmentSupplier fragmentSupplier) {
        super(0);
        this.$ownerProducer = fragmentSupplier;
    }

    @Override
    public final Object invoke() {
        // The producer is called on every call, and the cast throws if its result is not a ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
