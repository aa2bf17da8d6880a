package com.zalribex.qrscanner.ui.scan.scanimage;

import androidx.lifecycle.w0_2;

import functions.Function0;

import internal.Lambda;

public final class ViewModelOwnerSupplier extends Lambda implements Function0 {
	public final Function0 ownerSupplier;

	public ViewModelOwnerSupplier(FragmentOwnerSupplier fragmentOwnerSupplier) {
        super(0);
		this.ownerSupplier = fragmentOwnerSupplier;
	}

	@Override // functions.Function0
	public final Object invoke() {
		// Casts the supplied object to w0_2. A different type throws ClassCastException.
		return (w0_2) this.ownerSupplier.invoke();
	}
}
