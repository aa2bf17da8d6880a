package app.create.result;

import androidx.arch.core.util.Function;

import app.barcode.ResultState;
import event.Event;

import kotlin.jvm.functions.Function1;

// Wraps the data of a successful result in an event, otherwise an empty event
public final class BarcodeResultMapper<I, O> implements Function1 {
    public final CreateResultViewModel viewModel;

    @Override
    public final Object invoke(Object input) {
        ResultState state = (ResultState) input;
        // Any state other than Success yields an event with null content.
        return state instanceof ResultState.Success ? new Event<>(((ResultState.Success) state).data) : new Event<>(null);
    }

    public BarcodeResultMapper(CreateResultViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
