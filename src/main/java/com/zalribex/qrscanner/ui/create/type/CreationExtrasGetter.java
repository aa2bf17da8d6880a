/*
 * Supplies the creation extras for a lazily created view model. It reads the store owner from a
 * Lazy that it shares with the store getter, and takes the owner's default extras when the owner
 * offers them.
 */
package com.zalribex.qrscanner.ui.create.type;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Lambda;

/**
 * Never returns null. Owners that are not HasDefaultViewModelProviderFactory, and those whose getDefaultViewModelCreationExtras() returns null, both get
 * CreationExtras.Empty, so the view model factory always receives extras.
 */
public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    public CreationExtrasGetter(Lazy ownerLazy) {
        super(0);
        this.$owner$delegate = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // Reading the shared Lazy resolves the owner only on first use, so this getter and the
        // store getter always see the same owner instance.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.$owner$delegate.getValue());
        boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory defaultsOwner;
        if (hasDefaults) {
            defaultsOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            defaultsOwner = null;
        }
        if (defaultsOwner != null) {
            extras = defaultsOwner.getDefaultViewModelCreationExtras();
        }
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
