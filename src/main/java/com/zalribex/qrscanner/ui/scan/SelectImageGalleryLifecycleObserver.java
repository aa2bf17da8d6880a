/*
 * Registers a GetContent launcher under the key "select_image" with the activity result registry
 * during onCreate, and forwards each picked content Uri to the onImageSelected function through
 * CallbackForwarder; the other lifecycle callbacks do nothing.
 */
package com.zalribex.qrscanner.ui.scan;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.DefaultLifecycleObserver;

import androidx.lifecycle.LifecycleOwner;

import app.di.CallbackForwarder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SelectImageGalleryLifecycleObserver implements DefaultLifecycleObserver {

	/**
	 * Null until onCreate has run, so launching before then fails with a NullPointerException.
	 */
	public ActivityResultLauncher<String> galleryLauncher;
	public final Function1<Uri, Unit> onImageSelected;
	public final ActivityResultRegistry registry;

	public SelectImageGalleryLifecycleObserver(ActivityResultRegistry registry, Function1<Uri, Unit> onImageSelected) {
		this.registry = registry;
		this.onImageSelected = onImageSelected;
	}

	@Override // androidx.lifecycle.k_2
	public final void onCreate(LifecycleOwner owner) {
		// Registration happens while the owner is still being created, because the registry
		// accepts a lifecycle-bound registration only before the owner reaches STARTED. GetContent
		// reports a null Uri when the user cancels.
		this.galleryLauncher = this.registry.register("select_image", owner, new ActivityResultContracts.GetContent(), new CallbackForwarder(10, this.onImageSelected));
	}

	@Override // androidx.lifecycle.k_2
	public final void onStart(LifecycleOwner owner) {
	}

	@Override // androidx.lifecycle.k_2
	public final void onResume(LifecycleOwner owner) {
	}

	@Override // androidx.lifecycle.k_2
	public final void onPause(LifecycleOwner owner) {
	}

	@Override // androidx.lifecycle.k_2
	public final void onStop(LifecycleOwner owner) {
	}

	@Override // androidx.lifecycle.k_2
	public final void onDestroy(LifecycleOwner owner) {
	}
}
