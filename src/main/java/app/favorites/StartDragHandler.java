package app.favorites;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


/**
 * Starts a manual drag of the given view holder. The touch helper first checks that dragging is
 * enabled and that the holder belongs to its RecyclerView; otherwise it only logs an error.
 */
public final class StartDragHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
        Intrinsics.checkNotNullParameter(viewHolder, "it");
        FavoritesFragment fragment = this.fragment;
        fragment.getTouchHelper().startDrag(viewHolder);
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public StartDragHandler(FavoritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
