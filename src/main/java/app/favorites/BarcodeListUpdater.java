/*
 * Reacts to a new list of favorite barcodes by handing it to the fragment's adapter and switching
 * the screen between its empty and filled states. When the list is empty, the empty text is shown
 * and all three toolbar menu groups are hidden; otherwise the normal group is shown and the empty
 * text is removed. Nothing happens when the event's content is null or the fragment's binding is
 * null.
 */
package app.favorites;

import android.view.Menu;

import com.google.android.material.textview.MaterialTextView;
import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import java.util.List;

import barcodescanner.qrscanner.databinding.FragmentFavoritesBinding;
import event.Event;
import barcodescanner.qrscanner.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BarcodeListUpdater extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        List list = (List) ((Event) obj).getContent();
        // A null content leaves both the list and the toolbar exactly as they were.
        if (list != null) {
            FavoritesFragment fragment = this.fragment;
            // A null binding means there is no view to update, so the list is not submitted to the
            // adapter either.
            if (fragment.binding != null) {
                FavoritesAdapter adapter = fragment.listAdapter;
                // An unset adapter ends in an uninitialized-property exception rather than a
                // silent skip.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }
                adapter.submitList(list);
                // In the visibility calls below, 0 is View.VISIBLE and 8 is View.GONE; the empty
                // branch hides every menu group, the selection groups included.
                if (list.isEmpty()) {
                    FragmentFavoritesBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((MaterialTextView) binding.emptyText).setVisibility(0);
                    FragmentFavoritesBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    Menu menu = binding2.toolbar.getMenu();
                    if (menu != null) {
                        menu.setGroupVisible(R.id.group_normal, false);
                    }
                    FragmentFavoritesBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    Menu menu2 = binding3.toolbar.getMenu();
                    if (menu2 != null) {
                        menu2.setGroupVisible(R.id.group_selected, false);
                    }
                    FragmentFavoritesBinding binding4 = fragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    Menu menu3 = binding4.toolbar.getMenu();
                    if (menu3 != null) {
                        menu3.setGroupVisible(R.id.group_selected_overflow, false);
                    }
                } else {
                    // Only the normal group is turned back on here; the two selection groups keep
                    // whatever visibility they already had.
                    FragmentFavoritesBinding binding5 = fragment.binding;
                    Intrinsics.checkNotNull(binding5);
                    Menu menu4 = binding5.toolbar.getMenu();
                    if (menu4 != null) {
                        menu4.setGroupVisible(R.id.group_normal, true);
                    }
                    FragmentFavoritesBinding binding6 = fragment.binding;
                    Intrinsics.checkNotNull(binding6);
                    ((MaterialTextView) binding6.emptyText).setVisibility(8);
                }
            }
        }
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public BarcodeListUpdater(FavoritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
