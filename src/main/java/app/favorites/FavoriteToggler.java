package app.favorites;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a barcode id and the new favorite flag. It passes both, with the view model, to
 * UpdateFavoriteCoroutine, which is handed to a8.c.a0 together with a8.c.T(viewModel).
 */
public final class FavoriteToggler extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        int noIndex = FavoritesFragment.NO_INDEX;
        FavoritesViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        a8.c.a0(a8.c.T(viewModel), null, new UpdateFavoriteCoroutine(viewModel, longValue, booleanValue, null), 3);
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public FavoriteToggler(FavoritesFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
