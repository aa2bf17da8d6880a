package com.zalribex.qrscanner.ui.scan;

import androidx.lifecycle.m_2;
import androidx.lifecycle.w0_2;

import core.Lazy;

import extras.ViewModelExtras;

import functions.ActionCallback;

import runtime.SuspendLambda;

import utils.ListUtils;

/**
 * Returns the owner's creation extras when it implements m_2 and returns some; otherwise the
 * shared Empty instance, so the result is never null.
 */
public final class ExtrasProvider extends SuspendLambda implements ActionCallback {
    public final Lazy ownerLazy;

    public ExtrasProvider(final Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        w0_2 owner = ListUtils.ownerOf(ownerLazy);
        ViewModelExtras extras = null;
        m_2 factoryOwner;
        if (owner instanceof m_2) {
            factoryOwner = (m_2) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            extras = factoryOwner.i();
        }
        return extras == null ? ViewModelExtras.Empty.INSTANCE : extras;
    }
}
