/*
 * Maps a repository ResultState into an Event for DetailViewModel's barcode LiveData. A Success
 * yields an Event holding its data, and every other state yields an Event with null content.
 */
package app.ui.detail;

import app.barcode.ResultState;

import event.Event;

import kotlin.jvm.functions.Function1;

public final class BarcodeResultMapper<I, O> implements Function1 {
    public final DetailViewModel viewModel;

    public BarcodeResultMapper(DetailViewModel detailViewModel) {
        viewModel =  detailViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        BarcodeResultMapper barcodeResultMapper;
        ResultState resultState = (ResultState) obj;
        barcodeResultMapper = this;
        barcodeResultMapper.viewModel.getClass();
        return resultState instanceof ResultState.Success ? new Event<>(((ResultState.Success) resultState).data) : new Event<>(null);
    }
}
