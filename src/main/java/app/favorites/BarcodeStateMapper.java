package app.favorites;

import app.barcode.ResultState;
import event.Event;

/**
 * A Success becomes an Event with its data. Any other state, including null, becomes an Event of
 * f7.l_2.d.
 */
public final class BarcodeStateMapper<I, O> implements m.a_2 {
    public final FavoritesViewModel viewModel;

    public BarcodeStateMapper(FavoritesViewModel favoritesViewModel) {
        this.viewModel = favoritesViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ResultState resultState = (ResultState) obj;
        this.viewModel.getClass();
        if (resultState instanceof ResultState.Success) {
            return new Event<>(((ResultState.Success) resultState).data);
        }
        return new Event<>(f7.l_2.d);
    }
}
