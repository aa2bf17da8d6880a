/*
 * Applies the recents search text as a filter. Each text change is trimmed, and when it differs
 * from the fragment's current filter text it is stored in the shared filter set and handed to the
 * view model's applyFilter. Submitting only clears the search view's focus.
 */
package com.zalribex.qrscanner.ui.recents;

import androidx.appcompat.widget.SearchView;

import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class RecentsSearchListener implements SearchView.OnQueryTextListener {
	public final RecentsFragment fragment;

	public RecentsSearchListener(RecentsFragment recentsFragment) {
		this.fragment = recentsFragment;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		if (newText == null) {
			return true;
		}
		String text = StringsKt.trim(newText).toString();
		if (text == null) {
			return true;
		}
		RecentsFragment recentsFragment = this.fragment;
		// An unchanged query, such as one that only gained trailing spaces, returns here without
		// running the filter again.
		if (Intrinsics.areEqual(recentsFragment.getFilterSet().text, text)) {
			return true;
		}
		recentsFragment.getFilterSet().text = text;
		recentsFragment.getViewModel().applyFilter(recentsFragment.getFilterSet(), 55L);
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		RecentsFragment recentsFragment = this.fragment;
		FragmentRecentsBinding binding = recentsFragment.binding;
		Intrinsics.checkNotNull(binding);
		binding.searchView.clearFocus();
		return true;
	}
}
