package app.create.result;

import android.graphics.Bitmap;

import androidx.arch.core.util.Function;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;

import event.Event;
import barcode.repository.BarcodesRepository;
import util.ListUtils;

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
    public final b0_2<Long> barcodeIdInput;
    public final a0_2 barcodeResult;

    // Content for the image
    public final b0_2<Bitmap> bitmapSource;
    public final b0_2 bitmap;

    // Resource id of a message to show
    public final b0_2<Event<Integer>> messageResIdSource;
    public final b0_2 messageResId;

    // Path of the file where the QR image was saved
    public final b0_2<Event<String>> savedPathSource;
    public final b0_2 savedPath;

    // Event fired when QR code image file is ready for sharing
    public final b0_2<Event<File>> imageFileSource;
    public final b0_2 imageFile;

    // Error when there was an issue with sharing or saving image
    public final b0_2<Event<Boolean>> saveErrorSource;
    public final b0_2 saveError;

    public CreateResultViewModel(BarcodesRepository barcodesRepository) {
        super();
        this.barcodesRepository = barcodesRepository;
        barcodeIdInput = new b0_2<>();
        // Each new barcode id is turned into a repository lookup whose state is wrapped in an
        // event by BarcodeResultMapper.
        barcodeResult = ListUtils.switchMap(barcodeIdInput, new Function() {
            @Override
            public final Object apply(Object input) {
                Long barcodeId = (Long) input;
                BarcodesRepository repository = CreateResultViewModel.this.barcodesRepository;
                return ListUtils.map(repository.getBarcode(barcodeId), new BarcodeResultMapper<>(CreateResultViewModel.this));
            }
        });
        bitmapSource = new b0_2<>();
        bitmap = bitmapSource;
        messageResIdSource = new b0_2<>();
        messageResId = messageResIdSource;
        savedPathSource = new b0_2<>();
        savedPath = savedPathSource;
        imageFileSource = new b0_2<>();
        imageFile = imageFileSource;
        saveErrorSource = new b0_2<>();
        saveError = saveErrorSource;
    }
}
