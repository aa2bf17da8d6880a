/*
 * Switches the favorites screen in or out of selection mode. It records the mode on the fragment,
 * resets isDetailOpen, turns off item change animations and enables the back callback while
 * selecting, then swaps the toolbar's navigation icon, title and menu groups. Menu changes happen
 * in two steps: one group right away and the rest in a task posted 300 ms later on the main
 * looper, which does its work only if the fragment's isSafe check passes when it runs.
 */
package app.favorites;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import barcodescanner.qrscanner.databinding.FragmentFavoritesBinding;
import barcodescanner.qrscanner.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionModeHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        FavoritesFragment fragment = this.fragment;
        fragment.isSelectionMode = booleanValue;
        // Forced to false on every mode change, so SelectedCountUpdater sees the next true as a
        // change and posts its runnable.
        fragment.isDetailOpen = false;
        FragmentFavoritesBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // With any animator other than SimpleItemAnimator the cast gives null and the animator is
        // left untouched.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        SimpleItemAnimator animator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        if (animator != null) {
            // Change animations are disabled while in selection mode
            animator.setSupportsChangeAnimations(!booleanValue);
        }
        this.fragment.getBackToScanFragmentHandler().setEnabled(this.fragment.isSelectionMode);
        // The back callback was just enabled the same as isSelectionMode.
        if (booleanValue) {
            FragmentFavoritesBinding binding1 = this.fragment.binding;
            Intrinsics.checkNotNull(binding1);
            binding1.toolbar.setNavigationIcon(AppCompatResources.getDrawable(this.fragment.requireContext(), R.drawable.ic_close_24px));
            FragmentFavoritesBinding binding2 = this.fragment.binding;
            Intrinsics.checkNotNull(binding2);
            // Tapping the close icon only clears the adapter's selection; this listener does not
            // change isSelectionMode itself.
            binding2.toolbar.setNavigationOnClickListener(v -> fragment.listAdapter.clearSelection());
            FragmentFavoritesBinding binding3 = this.fragment.binding;
            Intrinsics.checkNotNull(binding3);
            Menu menu = binding3.toolbar.getMenu();
            if (menu != null) {
                menu.setGroupVisible(R.id.group_selected, true);
            }
            // fragment.binding is read again inside the task when it runs, 300 ms later, rather
            // than captured now.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The normal group gives way to the selection overflow group.
                if (fragment.isSafe()) {
                    Menu selectionMenu = fragment.binding.toolbar.getMenu();
                    selectionMenu.setGroupVisible(R.id.group_normal, false);
                    selectionMenu.setGroupVisible(R.id.group_selected_overflow, true);
                }
            }, 300);
        } else {
            FragmentFavoritesBinding binding4 = this.fragment.binding;
            Intrinsics.checkNotNull(binding4);
            // A null navigation icon removes the close button shown in selection mode.
            binding4.toolbar.setNavigationIcon(null);
            FragmentFavoritesBinding binding5 = this.fragment.binding;
            Intrinsics.checkNotNull(binding5);
            // Restores the favorites title, replacing the count title that SelectedCountUpdater
            // wrote while selecting.
            binding5.toolbar.setTitle(this.fragment.getString(R.string.title_favorites));
            FragmentFavoritesBinding binding6 = this.fragment.binding;
            Intrinsics.checkNotNull(binding6);
            Menu menu2 = binding6.toolbar.getMenu();
            if (menu2 != null) {
                menu2.setGroupVisible(R.id.group_selected, false);
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Back to the normal group, unless the list is empty (its empty text is showing).
                if (fragment.isSafe()) {
                    Menu normalMenu = fragment.binding.toolbar.getMenu();
                    normalMenu.setGroupVisible(R.id.group_selected_overflow, false);
                    if (fragment.binding.emptyText.getVisibility() != View.VISIBLE) {
                        normalMenu.setGroupVisible(R.id.group_normal, true);
                    }
                }
            }, 300);
        }
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public SelectionModeHandler(FavoritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
