package app.favorites;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a barcode id and the new favorite flag. It passes both, with the view model, to
 * UpdateFavoriteCoroutine, launched in the view model's scope.
 */
public final class FavoriteToggler extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        FavoritesViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateFavoriteCoroutine(viewModel, longValue, booleanValue));
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public FavoriteToggler(FavoritesFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
