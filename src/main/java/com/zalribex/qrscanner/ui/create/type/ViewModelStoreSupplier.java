/*
 * Supplies the view model store of an owner that a shared Lazy resolves. In WifiFragment the same
 * Lazy also feeds CreationExtrasSupplier, so the store and the creation extras come from one
 * owner.
 */
package com.zalribex.qrscanner.ui.create.type;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Returns the view model store of the lazily resolved owner.
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    public ViewModelStoreSupplier(Lazy ownerLazy) {
        super(0);
        this.$owner$delegate = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // getValue() resolves the owner on first use; the Lazy built in WifiFragment then keeps
        // that owner for later calls.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
        // Throws with the message "owner.viewModelStore" if the owner hands back a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
