/*
 * Receives the number of selected items and a detail-open flag, and writes the toolbar title as
 * the count, a space and the label_selected string, so a count of 2 gives "2 " followed by that
 * label.
 */
package app.favorites;

import android.os.Handler;
import android.os.Looper;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import app.common.StateRunnable;
import barcodescanner.qrscanner.databinding.FragmentFavoritesBinding;
import barcodescanner.qrscanner.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedCountUpdater extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        FragmentFavoritesBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.toolbar.setTitle(intValue + " " + this.fragment.getString(R.string.label_selected));
        FavoritesFragment fragment = this.fragment;
        // The StateRunnable is posted on the main looper, 300 ms later, only when the flag
        // actually changes; repeating the same value updates the title alone.
        if (fragment.isDetailOpen != booleanValue) {
            fragment.isDetailOpen = booleanValue;
            new Handler(Looper.getMainLooper()).postDelayed(new StateRunnable(1, this.fragment, booleanValue), 300);
        }
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public SelectedCountUpdater(FavoritesFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
