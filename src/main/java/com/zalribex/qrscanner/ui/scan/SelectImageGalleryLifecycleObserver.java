package com.zalribex.qrscanner.ui.scan;

import android.net.Uri;

import androidx.activity.result.c;
import androidx.activity.result.f_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.t_2;

import base.Unit;

import app.di.CallbackForwarder;

import contracts.GetContentContract;

import functions.Function1;

/**
 * Wires gallery image selection to onImageSelected through a launcher from the registry.
 */
public final class SelectImageGalleryLifecycleObserver implements k_2 {

	public c<String> galleryLauncher;
	public final Function1<Uri, Unit> onImageSelected;
	public final f_2 registry;

	public SelectImageGalleryLifecycleObserver(f_2 registry, Function1<Uri, Unit> onImageSelected) {
		this.registry = registry;
		this.onImageSelected = onImageSelected;
	}

	@Override // androidx.lifecycle.k_2
	public final void a(t_2 owner) {
		// galleryLauncher stays null until this runs, and each call replaces it. The launcher is
		// keyed "select_image" and bound to owner. A picked Uri is forwarded to onImageSelected.
		this.galleryLauncher = this.registry.c("select_image", owner, new GetContentContract(), new CallbackForwarder(10, this.onImageSelected));
	}

	@Override // androidx.lifecycle.k_2
	public final void e() {
	}

	@Override // androidx.lifecycle.k_2
	public final void f() {
	}

	@Override // androidx.lifecycle.k_2
	public final void h() {
	}

	@Override // androidx.lifecycle.k_2
	public final void k() {
	}

	@Override // androidx.lifecycle.k_2
	public final void l() {
	}
}
