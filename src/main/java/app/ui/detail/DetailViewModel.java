/*
 * Holds the detail screen's state. A barcode id pushed into barcodeIdLiveData is switched to the
 * repository's LiveData for that id and mapped into Events. The bitmap, close and scan-result
 * streams are plain MutableLiveData exposed under two names each. loadBitmap launches a
 * LoadBitmapJob in viewModelScope, so the job is cancelled when the view model is cleared.
 */
package app.ui.detail;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import barcode.repository.BarcodesRepository;

import com.google.zxing.BarcodeFormat;

import event.Event;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DetailViewModel extends ViewModel {
    public final BarcodesRepository repository;
    public final MutableLiveData<Long> barcodeIdLiveData;
    public final LiveData barcodeLiveData;
    public final MutableLiveData<Bitmap> bitmapLiveData;
    /**
     * bitmap, closeEvents and scanResult are the same objects as bitmapLiveData, closeEvent and
     * scanResultLiveData, so a value set through either name reaches the same observers.
     */
    public final MutableLiveData bitmap;
    public final MutableLiveData<Unit> closeEvent;
    public final MutableLiveData closeEvents;
    public final MutableLiveData<Event<Integer>> scanResultLiveData;
    public final MutableLiveData scanResult;

    public DetailViewModel(BarcodesRepository barcodesRepository) {
        super();
        Intrinsics.checkNotNullParameter(barcodesRepository, "barcodesRepository");
        repository = barcodesRepository;
        barcodeIdLiveData = new MutableLiveData<>();
        // switchMap queries the repository again for each new id and drops the previous id's
        // source, so only the latest id's result reaches observers.
        barcodeLiveData = Transformations.switchMap(barcodeIdLiveData, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Long barcodeId = (Long) obj;
                BarcodesRepository barcodesRepository = repository;
                Intrinsics.checkNotNullExpressionValue(barcodeId, "barcodeId");
                // Each ResultState from the repository is wrapped into an Event by
                // BarcodeResultMapper before it is emitted.
                return Transformations.map(barcodesRepository.getBarcode(barcodeId), new BarcodeResultMapper<>(DetailViewModel.this));
            }
        });
        MutableLiveData<Bitmap> mutableLiveData = new MutableLiveData<>();
        bitmapLiveData = mutableLiveData;
        bitmap = mutableLiveData;
        MutableLiveData<Unit> liveData = new MutableLiveData<>();
        closeEvent = liveData;
        closeEvents = liveData;
        MutableLiveData<Event<Integer>> scanResultLive = new MutableLiveData<>();
        scanResultLiveData = scanResultLive;
        scanResult = scanResultLive;
    }

    /**
     * Encodes the code's image in the view model's scope: bitmap receives it, and closeEvents fires
     * when it cannot be made.
     */
    public final void loadBitmap(String text, BarcodeFormat format, int width, int height, boolean withCharset) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoadBitmapJob(this, text, format, width, height, withCharset));
    }
}
