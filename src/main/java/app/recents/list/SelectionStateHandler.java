/*
 * Updates the toolbar as the selection changes, from a three-argument callback: a count, a Boolean
 * compared with the fragment's hasLoaded flag, and a Boolean stored as searchActive. The title
 * becomes the count followed by the selected label. The second value posts a StateRunnable 300 ms
 * later, but only when it changes. The third value picks the title and icon of the
 * all-to-favorites menu item.
 */
package app.recents.list;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.Unit;
import app.common.StateRunnable;

public final class SelectionStateHandler extends Lambda implements Function3 {
    public final RecentsFragment fragment;

    public SelectionStateHandler(RecentsFragment recentsFragment) {
        super(3);
        this.fragment = recentsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj).intValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        boolean booleanValue2 = ((Boolean) obj3).booleanValue();
        FragmentRecentsBinding fragmentRecentsBinding = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentRecentsBinding);
        // For example, a count of 3 gives the title "3 " followed by the label_selected string.
        fragmentRecentsBinding.toolbar.setTitle(intValue + " " + this.fragment.getString(R.string.label_selected));
        RecentsFragment recentsFragment = this.fragment;
        // Comparing with the stored flag means repeated calls with the same value post nothing;
        // only a change schedules the delayed StateRunnable.
        if (recentsFragment.hasLoaded != booleanValue) {
            recentsFragment.hasLoaded = booleanValue;
            new Handler(Looper.getMainLooper()).postDelayed(new StateRunnable(2, this.fragment, booleanValue), 300);
        }
        this.fragment.searchActive = booleanValue2;
        Menu menu = fragmentRecentsBinding.toolbar.getMenu();
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.all_to_favorites);
            if (findItem != null) {
                // When the third value is true the item offers removal with the filled favorite
                // icon; otherwise it offers adding with the other icon.
                findItem.setTitle(this.fragment.getString(booleanValue2 ? R.string.remove_from_favorites : R.string.add_to_favorites));
                findItem.setIcon(AppCompatResources.getDrawable(this.fragment.requireContext(), booleanValue2 ? R.drawable.ic_filled_favorite_24px : R.drawable.ic_favorite_24px));
            }
        }
        return Unit.INSTANCE;
    }
}
