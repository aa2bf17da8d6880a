package app.favorites;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a barcode id and the notes text. Null notes throw before UpdateNotesCoroutine is
 * created; otherwise the coroutine is handed to a8.c.a0 with a8.c.T(viewModel).
 */
public final class NotesUpdater extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        String str = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "notes");
        int noIndex = FavoritesFragment.NO_INDEX;
        FavoritesViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        a8.c.a0(a8.c.T(viewModel), null, new UpdateNotesCoroutine(viewModel, longValue, str, null), 3);
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public NotesUpdater(FavoritesFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
