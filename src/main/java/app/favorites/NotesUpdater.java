package app.favorites;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a barcode id and the notes text. Null notes throw before UpdateNotesCoroutine is
 * created; otherwise the coroutine is launched in the view model's scope.
 */
public final class NotesUpdater extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        String str = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "notes");
        FavoritesViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateNotesCoroutine(viewModel, longValue, str));
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public NotesUpdater(FavoritesFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
