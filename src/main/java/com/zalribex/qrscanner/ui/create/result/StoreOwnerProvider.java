package com.zalribex.qrscanner.ui.create.result;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 fragmentProvider;

    public StoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The supplied object must be a ViewModelStoreOwner, or this cast throws a ClassCastException.
        return (ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}
