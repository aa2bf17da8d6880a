package com.zalribex.qrscanner.ui.recents;

import androidx.appcompat.widget.SearchView;

import databinding.FragmentRecentsBinding;

import internal.Intrinsics;

import text.StringUtils;

/**
 * Listener that feeds trimmed search text into the recents filter and clears the search focus.
 */
public final class RecentsSearchListener implements SearchView.m_2 {
	public final RecentsFragment fragment;

	public RecentsSearchListener(RecentsFragment recentsFragment) {
		this.fragment = recentsFragment;
	}

	@Override // androidx.appcompat.widget.SearchView.m_2
	public final void a(String newText) {
		if (newText == null) {
			return;
		}
		String text = StringUtils.trim(newText).toString();
		if (text == null) {
			return;
		}
		RecentsFragment recentsFragment = this.fragment;
		// Unchanged text after trimming is ignored, so the filter is not reapplied.
		if (Intrinsics.areEqual(recentsFragment.getFilterSet().text, text)) {
			return;
		}
		recentsFragment.getFilterSet().text = text;
		// Filtering is queued with a delay of 55 instead of running at once.
		recentsFragment.getViewModel().applyFilterDelayed(recentsFragment.getFilterSet(), 55L);
	}

	@Override // androidx.appcompat.widget.SearchView.m_2
	public final void b() {
		RecentsFragment recentsFragment = this.fragment;
		FragmentRecentsBinding binding = recentsFragment.binding;
		// binding must be non-null here, or this throws.
		Intrinsics.checkNotNull(binding);
		binding.searchView.clearFocus();
	}
}
