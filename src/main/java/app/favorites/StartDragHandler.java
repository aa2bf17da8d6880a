package app.favorites;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import j0.e0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.WeakHashMap;

/**
 * Starts a manual drag of the given view holder. It first checks that dragging is enabled and that
 * the holder belongs to the touch helper's RecyclerView.
 */
public final class StartDragHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        RecyclerView.b0_2 viewHolder = (RecyclerView.b0_2) obj;
        Intrinsics.checkNotNullParameter(viewHolder, "it");
        FavoritesFragment fragment = this.fragment;
        int noIndex = FavoritesFragment.NO_INDEX;
        androidx.recyclerview.widget.q_2 touchHelper = (androidx.recyclerview.widget.q_2) fragment.touchHelper.getValue();
        androidx.recyclerview.widget.q_2.d_2 callback = touchHelper.m;
        RecyclerView recyclerView = touchHelper.r;
        int flags = callback.b();
        WeakHashMap<View, String> viewMap = e0_2.a;
        int layoutDirection = e0_2.e_2.d(recyclerView);
        // Convert relative (start/end) movement flags to absolute ones for the layout direction
        int relativeFlags = flags & 0x303030;
        int enabled = 1;
        if (relativeFlags != 0) {
            int absoluteFlags = flags & ~relativeFlags;
            int shifted;
            // Start and end flags swap with direction. With 0x100000, left to right gives 0x040000
            // and right to left gives 0x080000. With 0x200000 they give 0x080000 and 0x040000.
            if (layoutDirection == 0) {
                shifted = relativeFlags >> 2;
            } else {
                int shiftedOnce = relativeFlags >> 1;
                absoluteFlags |= ~0x303030 & shiftedOnce;
                shifted = (shiftedOnce & 0x303030) >> 2;
            }
            flags = absoluteFlags | shifted;
        }
        String message;
        // If no bit of 0xff0000 remains after conversion, the call only logs an error and nothing
        // is dragged.
        if (((flags & 0xff0000) == 0 ? 0 : enabled) == 0) {
            message = "Start drag has been called but dragging is not enabled";
            Log.e("ItemTouchHelper", message);
        } else if (viewHolder.a.getParent() == touchHelper.r) {
            // Any old velocity tracker is recycled before a new one is obtained. The fields i and
            // h are zeroed before r is called with 2.
            VelocityTracker tracker = touchHelper.t;
            if (tracker != null) {
                tracker.recycle();
            }
            touchHelper.t = VelocityTracker.obtain();
            touchHelper.i = 0.0F;
            touchHelper.h = 0.0F;
            touchHelper.r(viewHolder, 2);
        } else {
            message = "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.";
            Log.e("ItemTouchHelper", message);
        }
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public StartDragHandler(FavoritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
