package com.zalribex.qrscanner.ui.create.result;

import a8.c;

import androidx.lifecycle.m_2;
import androidx.lifecycle.w0_2;

import e7.b_2;

import n7.a_2;

import o7.i_2;

public final class CreationExtrasProvider extends i_2 implements a_2 {
    public final b_2 ownerLazy;

    public CreationExtrasProvider(b_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object m() {
        w0_2 owner = c.a(ownerLazy);
        // An owner that is not an m_2, or one that returns null extras, gets the fixed default
        // c1.a_2.a_3.b. This method therefore never returns null.
        m_2 owner2 = owner instanceof m_2 ? (m_2) owner : null;
        c1.a_2 extras = owner2 != null ? owner2.i() : null;
        if (extras == null) {
            extras = c1.a_2.a_3.b;
        }
        return extras;
    }
}
