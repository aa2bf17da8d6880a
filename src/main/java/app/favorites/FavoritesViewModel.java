package app.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import barcode.repository.BarcodesRepository;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model for the favorites screen. loadTrigger carries only Unit, so setting it is just a
 * trigger for the transformation below.
 */
public final class FavoritesViewModel extends ViewModel {
    public final BarcodesRepository barcodesRepository;
    public final MutableLiveData<Unit> loadTrigger;
    public final LiveData state;

    public FavoritesViewModel(BarcodesRepository barcodesRepository2) {
        Intrinsics.checkNotNullParameter(barcodesRepository2, "barcodesRepository");
        this.barcodesRepository = barcodesRepository2;
        this.loadTrigger = new MutableLiveData<>();
        // Each emission of loadTrigger reloads the favorites from the repository
        this.state = Transformations.switchMap(this.loadTrigger, unit -> {
                // The Unit value is ignored. Each trigger maps a new getFavorites() result through
                // BarcodeStateMapper.
                return Transformations.map(FavoritesViewModel.this.barcodesRepository.getFavorites(), new BarcodeStateMapper<>(FavoritesViewModel.this));
        });
        new MutableLiveData<>().setValue("This is favorites Fragment");
    }
}
