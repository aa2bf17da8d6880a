package com.zalribex.qrscanner.ui.create.type;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Lambda;

// Returns the owner's default creation extras, or the empty extras if it has none.
public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    public CreationExtrasSupplier(Lazy ownerLazy) {
        super(0);
        this.$owner$delegate = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.$owner$delegate.getValue());
        // There are two fallbacks to CreationExtras.Empty.INSTANCE: an owner that is not an HasDefaultViewModelProviderFactory, and an HasDefaultViewModelProviderFactory whose
        // i() gives null.
        HasDefaultViewModelProviderFactory defaultsOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras extras = defaultsOwner != null ? defaultsOwner.getDefaultViewModelCreationExtras() : null;
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
