package com.zalribex.qrscanner.ui.scan.scanimage;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import util.ListUtils;
import androidx.lifecycle.viewmodel.CreationExtras;


public final class DefaultViewModelFactorySupplier extends Lambda implements Function0 {
	public final Lazy owner;

	public DefaultViewModelFactorySupplier(Lazy lazy) {
        super(0);
		this.owner = lazy;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
		// Only an owner with a default factory can supply creation extras. A missing owner or null extras
		// fall back to CreationExtras.Empty.
		HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
		CreationExtras creationExtras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
		return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
	}
}
