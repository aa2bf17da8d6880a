package com.zalribex.qrscanner.ui.create.type;

import androidx.fragment.app.Fragment;

import n7.a_2;

import o7.i_2;

// Returns the fragment itself.
public final class FragmentSupplier extends i_2 implements a_2 {
    public final Fragment $this_activityViewModels;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    /**
     * The fragment is its own store owner, so the view model is scoped to it.
     */
    @Override
    public final Object m() {
        return this.$this_activityViewModels;
    }
}
