package app.ui.detail;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;

import barcode.repository.BarcodesRepository;

import event.Event;

public final class DetailViewModel extends ViewModel {
    public final BarcodesRepository repository;
    public final MutableLiveData<Long> barcodeIdLiveData;
    public final a0_2 barcodeLiveData;
    public final MutableLiveData<Bitmap> bitmapLiveData;
    public final MutableLiveData bitmap;
    public final MutableLiveData<e7.i_2> closeEvent;
    public final MutableLiveData closeEvents;
    public final MutableLiveData<Event<Integer>> scanResultLiveData;
    public final MutableLiveData scanResult;

    public DetailViewModel(BarcodesRepository barcodesRepository) {
        super();
        o7.h_2.e(barcodesRepository, "barcodesRepository");
        repository = barcodesRepository;
        barcodeIdLiveData = new MutableLiveData<>();
        barcodeLiveData = a8.c.x0(barcodeIdLiveData, new m.a_2() {
            @Override
            public final Object apply(Object obj) {
                Long barcodeId = (Long) obj;
                BarcodesRepository barcodesRepository = repository;
                o7.h_2.d(barcodeId, "barcodeId");
                return a8.c.h0(barcodesRepository.getBarcode(barcodeId), new BarcodeResultMapper<>(DetailViewModel.this));
            }
        });
        MutableLiveData<Bitmap> mutableLiveData = new MutableLiveData<>();
        bitmapLiveData = mutableLiveData;
        bitmap = mutableLiveData;
        MutableLiveData<e7.i_2> liveData = new MutableLiveData<>();
        closeEvent = liveData;
        closeEvents = liveData;
        MutableLiveData<Event<Integer>> scanResultLive = new MutableLiveData<>();
        scanResultLiveData = scanResultLive;
        scanResult = scanResultLive;
    }
}
