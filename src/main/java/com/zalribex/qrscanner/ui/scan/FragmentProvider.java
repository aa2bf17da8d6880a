package com.zalribex.qrscanner.ui.scan;

import androidx.fragment.app.Fragment;

import functions.ActionCallback;

import runtime.SuspendLambda;

/**
 * Supplies the fragment itself, so the lazily created view model is scoped to this fragment.
 */
public final class FragmentProvider extends SuspendLambda implements ActionCallback {
    public final Fragment fragment;

    public FragmentProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
