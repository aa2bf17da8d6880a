/*
 * Returns the fragment passed in as the producer of the view model store owner, so the fragment
 * itself, not its activity, scopes the view model.
 */
package com.zalribex.qrscanner.ui.create.type;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$this_activityViewModels;
    }
}
