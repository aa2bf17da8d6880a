/*
 * Supplies the fragment given to its constructor as a no-argument function, which
 * ViewModelOwnerSupplier calls to get the owner of a view model store.
 */
package com.zalribex.qrscanner.ui.create.type;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Returns the fragment itself.
public final class FragmentSupplier extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$this_activityViewModels;
    }
}
