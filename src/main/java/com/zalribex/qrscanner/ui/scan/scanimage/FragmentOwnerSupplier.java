/*
 * Each time it is invoked, it returns the fragment it was given; this is the first step when a
 * ViewModel's store owner is resolved lazily.
 */
package com.zalribex.qrscanner.ui.scan.scanimage;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerSupplier extends Lambda implements Function0 {
	public final Fragment fragment;

	public FragmentOwnerSupplier(Fragment fragment) {
        super(0);
		this.fragment = fragment;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		return this.fragment;
	}
}
