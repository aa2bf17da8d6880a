package com.zalribex.qrscanner.ui.scan;

import androidx.lifecycle.v0_2;

import core.Lazy;

import functions.ActionCallback;

import runtime.SuspendLambda;

import utils.ListUtils;

/**
 * Reads the store from the lazy owner, so the owner is resolved only when the view model is first
 * built.
 */
public final class ViewModelStoreProvider extends SuspendLambda implements ActionCallback {
    public final Lazy ownerLazy;

    public ViewModelStoreProvider(final Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        v0_2 viewModelStore = ListUtils.ownerOf(this.ownerLazy).o();
        return viewModelStore;
    }
}
