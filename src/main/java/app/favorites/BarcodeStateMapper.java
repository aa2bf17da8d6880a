package app.favorites;

import app.barcode.ResultState;
import event.Event;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * A Success becomes an Event with its data. Any other state, including null, becomes an Event of
 * an empty list.
 */
public final class BarcodeStateMapper<I, O> implements Function1 {
    public final FavoritesViewModel viewModel;

    public BarcodeStateMapper(FavoritesViewModel favoritesViewModel) {
        this.viewModel = favoritesViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultState resultState = (ResultState) obj;
        this.viewModel.getClass();
        if (resultState instanceof ResultState.Success) {
            return new Event<>(((ResultState.Success) resultState).data);
        }
        return new Event<>(CollectionsKt.emptyList());
    }
}
