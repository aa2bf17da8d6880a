package com.zalribex.qrscanner.ui.create.type;

import a8.c;

import androidx.lifecycle.v0_2;

import e7.b_2;

import n7.a_2;

import o7.h_2;
import o7.i_2;

// Returns the view model store of the lazily resolved owner.
public final class ViewModelStoreSupplier extends i_2 implements a_2 {
    public final b_2 $owner$delegate;

    public ViewModelStoreSupplier(b_2 ownerLazy) {
        super(0);
        this.$owner$delegate = ownerLazy;
    }

    @Override
    public final Object m() {
        // The owner is read through the delegate on each call rather than captured when this
        // supplier is built.
        v0_2 viewModelStore = c.a(this.$owner$delegate).o();
        h_2.d(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
