package com.zalribex.qrscanner.ui.create.type;

import a8.c;

import androidx.lifecycle.m_2;
import androidx.lifecycle.w0_2;

import e7.b_2;

import n7.a_2;

import o7.i_2;

// Returns the owner's default creation extras, or the empty extras if it has none.
public final class CreationExtrasSupplier extends i_2 implements a_2 {
    public final b_2 $owner$delegate;

    public CreationExtrasSupplier(b_2 ownerLazy) {
        super(0);
        this.$owner$delegate = ownerLazy;
    }

    @Override
    public final Object m() {
        w0_2 owner;
        owner = c.a(this.$owner$delegate);
        // There are two fallbacks to c1.a_2.a_3.b: an owner that is not an m_2, and an m_2 whose
        // i() gives null.
        m_2 defaultsOwner = owner instanceof m_2 ? (m_2) owner : null;
        c1.a_2 extras = defaultsOwner != null ? defaultsOwner.i() : null;
        return extras == null ? c1.a_2.a_3.b : extras;
    }
}
