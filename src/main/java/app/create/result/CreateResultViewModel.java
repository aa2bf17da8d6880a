package app.create.result;

import android.graphics.Bitmap;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import event.Event;
import barcode.repository.BarcodesRepository;
import util.ListUtils;
import kotlin.jvm.functions.Function1;

import java.io.File;

/**
 * Each public stream is assigned the same object as its private source, so observers of one see
 * every value posted to the other.
 */
public final class CreateResultViewModel extends ViewModel {
    /**
     * Starts null until a file is assigned.
     */
    public File pendingFile;
    public final BarcodesRepository barcodesRepository;

    // Id of the barcode to display and its loaded result
    public final MutableLiveData<Long> barcodeIdInput;
    public final LiveData barcodeResult;

    // Content for the image
    public final MutableLiveData<Bitmap> bitmapSource;
    public final MutableLiveData bitmap;

    // Resource id of a message to show
    public final MutableLiveData<Event<Integer>> messageResIdSource;
    public final MutableLiveData messageResId;

    // Path of the file where the QR image was saved
    public final MutableLiveData<Event<String>> savedPathSource;
    public final MutableLiveData savedPath;

    // Event fired when QR code image file is ready for sharing
    public final MutableLiveData<Event<File>> imageFileSource;
    public final MutableLiveData imageFile;

    // Error when there was an issue with sharing or saving image
    public final MutableLiveData<Event<Boolean>> saveErrorSource;
    public final MutableLiveData saveError;

    public CreateResultViewModel(BarcodesRepository barcodesRepository) {
        super();
        this.barcodesRepository = barcodesRepository;
        barcodeIdInput = new MutableLiveData<>();
        // Each new barcode id is turned into a repository lookup whose state is wrapped in an
        // event by BarcodeResultMapper.
        barcodeResult = Transformations.switchMap(barcodeIdInput, new Function1() {
            @Override
            public final Object invoke(Object input) {
                Long barcodeId = (Long) input;
                BarcodesRepository repository = CreateResultViewModel.this.barcodesRepository;
                return Transformations.map(repository.getBarcode(barcodeId), new BarcodeResultMapper<>(CreateResultViewModel.this));
            }
        });
        bitmapSource = new MutableLiveData<>();
        bitmap = bitmapSource;
        messageResIdSource = new MutableLiveData<>();
        messageResId = messageResIdSource;
        savedPathSource = new MutableLiveData<>();
        savedPath = savedPathSource;
        imageFileSource = new MutableLiveData<>();
        imageFile = imageFileSource;
        saveErrorSource = new MutableLiveData<>();
        saveError = saveErrorSource;
    }
}
