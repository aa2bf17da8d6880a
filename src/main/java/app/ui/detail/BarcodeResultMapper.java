package app.ui.detail;

import app.barcode.ResultState;

import event.Event;

public final class BarcodeResultMapper<I, O> implements m.a_2 {
    public final DetailViewModel viewModel;

    public BarcodeResultMapper(DetailViewModel detailViewModel) {
        viewModel =  detailViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        BarcodeResultMapper barcodeResultMapper;
        ResultState resultState = (ResultState) obj;
        barcodeResultMapper = this;
        barcodeResultMapper.viewModel.getClass();
        return resultState instanceof ResultState.Success ? new Event<>(((ResultState.Success) resultState).data) : new Event<>(null);
    }
}
