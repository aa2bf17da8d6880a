package com.zalribex.qrscanner.ui.create.result;

import a8.c;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.w0_2;

import e7.b_2;

import n7.a_2;

import o7.h_2;
import o7.i_2;

public final class ViewModelStoreProvider extends i_2 implements a_2 {
    public final b_2 ownerLazy;

    public ViewModelStoreProvider(b_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object m() {
        // The owner comes from ownerLazy; for CreateResultFragment that is the fragment itself.
        // Its store is handed back.
        w0_2 owner = c.a(ownerLazy);
        v0_2 store = owner.o();
        h_2.d(store, "owner.viewModelStore");
        return store;
    }
}
