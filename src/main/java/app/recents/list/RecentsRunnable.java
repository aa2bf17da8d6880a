/*
 * Works on the recents screen's toolbar and search view through the fragment's binding, which each
 * branch checks for null before use. Both menu branches first check isFragmentReady. The selection
 * branch acts only while fragment.selectionMode is still set at run time, so the menu stays as it
 * is once selection has ended.
 */
package app.recents.list;

import android.view.Menu;
import android.view.View;

import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;
import com.zalribex.qrscanner.ui.recents.RecentsSearchListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable with three jobs chosen by mode. Mode 0 collapses the search view; mode 2 switches the
 * toolbar menu groups back after selection; any other value switches them for selection.
 */
public final class RecentsRunnable implements Runnable {

    public final int mode;
    public final RecentsFragment fragment;

    public RecentsRunnable(RecentsFragment fragment, int mode) {
        this.mode=mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0: {
                RecentsFragment fragment = this.fragment;
                FragmentRecentsBinding binding = fragment.binding;
                // Intrinsics.checkNotNull throws if the binding has been cleared, so this must run
                // while the view exists.
                Intrinsics.checkNotNull(binding);
                binding.searchView.onActionViewCollapsed();
                FragmentRecentsBinding currentBinding = fragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.searchView.setOnQueryTextListener(fragment.getSearchListener());
                return;
            }
            case 2: {
                RecentsFragment fragment = this.fragment;
                // Back to the normal menu, unless the list is empty (its empty view is showing).
                if (RecentsFragment.isFragmentReady(fragment)) {
                    FragmentRecentsBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    Menu menu = binding.toolbar.getMenu();
                    if (menu != null) {
                        menu.setGroupVisible(R.id.group_selected_overflow, false);
                        // Over an empty list the normal group stays hidden; only the selection
                        // group is hidden.
                        if (binding.emptyView.getVisibility() != View.VISIBLE) {
                            menu.setGroupVisible(R.id.group_normal, true);
                        }
                    }
                }
                return;
            }
            default: {
                RecentsFragment fragment = this.fragment;
                if (RecentsFragment.isFragmentReady(fragment) && fragment.selectionMode) {
                    FragmentRecentsBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Hides the normal group, then shows the selection group; both calls reach the
                    // same toolbar menu.
                    Menu menu = binding.toolbar.getMenu();
                    if (menu != null) {
                        menu.setGroupVisible(R.id.group_normal, false);
                    }
                    FragmentRecentsBinding currentBinding = fragment.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    Menu overflowMenu = currentBinding.toolbar.getMenu();
                    if (overflowMenu != null) {
                        overflowMenu.setGroupVisible(R.id.group_selected_overflow, true);
                    }
                }
                return;
            }
        }
    }
}
