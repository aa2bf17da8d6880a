/*
 * Returns the ViewModelStore of the owner held by a shared Lazy, reading that owner on every call.
 * A null store fails the not-null check at once.
 */
package com.zalribex.qrscanner.ui.scan.scanimage;

import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import util.ListUtils;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
	public final Lazy owner;

	public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
		this.owner = lazy;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		ViewModelStore store = ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
		return store;
	}
}
