package com.zalribex.qrscanner.ui.create.result;

import androidx.fragment.app.Fragment;

import n7.a_2;

import o7.i_2;

/**
 * Returns the fragment it was built with, unchanged. It is the start of the view model owner
 * chain.
 */
public final class FragmentProvider extends i_2 implements a_2 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object m() {
        return fragment;
    }
}
