/*
 * Wraps a FragmentOwnerSupplier and returns its result as a ViewModelStoreOwner on each call.
 * ScanImageFragment passes it to ListUtils.lazy, so the owner is resolved once and shared.
 */
package com.zalribex.qrscanner.ui.scan.scanimage;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerSupplier extends Lambda implements Function0 {
	public final Function0 ownerSupplier;

	public ViewModelOwnerSupplier(FragmentOwnerSupplier fragmentOwnerSupplier) {
        super(0);
		this.ownerSupplier = fragmentOwnerSupplier;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		// Casts the supplied object to ViewModelStoreOwner. A different type throws
		// ClassCastException.
		return (ViewModelStoreOwner) this.ownerSupplier.invoke();
	}
}
