package com.zalribex.qrscanner.ui.scan.scanimage;

import androidx.lifecycle.m_2;
import androidx.lifecycle.w0_2;

import base.Lazy;

import functions.Function0;

import internal.Lambda;

import util.ListUtils;

import viewmodel.CreationExtras;

public final class DefaultViewModelFactorySupplier extends Lambda implements Function0 {
	public final Lazy owner;

	public DefaultViewModelFactorySupplier(Lazy lazy) {
        super(0);
		this.owner = lazy;
	}

	@Override // functions.Function0
	public final Object invoke() {
		w0_2 storeOwner = ListUtils.getStoreOwner(this.owner);
		// Only an owner of type m_2 can supply creation extras. A missing owner or null extras
		// fall back to CreationExtras.Empty.
		m_2 factoryOwner = storeOwner instanceof m_2 ? (m_2) storeOwner : null;
		CreationExtras creationExtras = factoryOwner != null ? factoryOwner.i() : null;
		return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
	}
}
