package com.zalribex.qrscanner.ui.create.type;

import androidx.lifecycle.m_2;
import androidx.lifecycle.w0_2;

import delegates.LazyValue;

import extras.ViewModelExtras;

import functions.ActionCallback;

import helpers.ListUtils;

import internal.SuspendLambda;

/**
 * Never returns null. Owners that are not m_2, and those whose i() returns null, both get
 * ViewModelExtras.Empty, so the view model factory always receives extras.
 */
public final class CreationExtrasGetter extends SuspendLambda implements ActionCallback {
    public final LazyValue $owner$delegate;

    public CreationExtrasGetter(LazyValue ownerLazy) {
        super(0);
        this.$owner$delegate = ownerLazy;
    }

    @Override
    public final Object invoke() {
        w0_2 owner = ListUtils.getOwner(this.$owner$delegate);
        boolean hasDefaults = owner instanceof m_2;
        ViewModelExtras extras = null;
        m_2 defaultsOwner;
        if (hasDefaults) {
            defaultsOwner = (m_2) owner;
        } else {
            defaultsOwner = null;
        }
        if (defaultsOwner != null) {
            extras = defaultsOwner.i();
        }
        return extras == null ? ViewModelExtras.Empty.INSTANCE : extras;
    }
}
