package com.zalribex.qrscanner.ui.scan.scanimage;

import androidx.lifecycle.v0_2;

import base.Lazy;

import functions.Function0;

import internal.Intrinsics;
import internal.Lambda;

import util.ListUtils;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
	public final Lazy owner;

	public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
		this.owner = lazy;
	}

	@Override // functions.Function0
	public final Object invoke() {
		// Resolves the lazy owner only when called and reads its store. A null store throws with
		// the message "owner.viewModelStore".
		v0_2 store = ListUtils.getStoreOwner(this.owner).o();
		Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
		return store;
	}
}
