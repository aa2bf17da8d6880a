package com.zalribex.qrscanner.ui.create.type;

import androidx.lifecycle.v0_2;

import delegates.LazyValue;

import functions.ActionCallback;

import helpers.ListUtils;

import internal.Intrinsics;
import internal.SuspendLambda;

/**
 * Shares ownerLazy with CreationExtrasGetter, so the store and the extras come from the same
 * owner. Throws if o() returns null instead of passing null on.
 */
public final class ViewModelStoreGetter extends SuspendLambda implements ActionCallback {
    public final LazyValue $owner$delegate;

    public ViewModelStoreGetter(LazyValue ownerLazy) {
        super(0);
        this.$owner$delegate = ownerLazy;
    }

    @Override
    public final Object invoke() {
        v0_2 viewModelStore = ListUtils.getOwner(this.$owner$delegate).o();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
