package app.favorites;

import androidx.lifecycle.q0_2;

import barcode.repository.BarcodesRepository;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model for the favorites screen. stateLiveData carries only Unit, so setting it is just a
 * trigger for the transformation below.
 */
public final class FavoritesViewModel extends q0_2 {
    public final BarcodesRepository barcodesRepository;
    public final androidx.lifecycle.b0_2<Unit> stateLiveData;
    public final androidx.lifecycle.a0_2 state;

    public FavoritesViewModel(BarcodesRepository barcodesRepository2) {
        Intrinsics.checkNotNullParameter(barcodesRepository2, "barcodesRepository");
        this.barcodesRepository = barcodesRepository2;
        androidx.lifecycle.b0_2<Unit> liveData = new androidx.lifecycle.b0_2<>();
        this.stateLiveData = liveData;
        // Each emission of stateLiveData reloads the favorites from the repository
        this.state = a8.c.x0(this.stateLiveData, new m.a_2() {
            @Override
            public final Object apply(Object obj) {
                Unit unit = (Unit) obj;
                // The Unit value is ignored. Each trigger maps a new getFavorites() result through
                // BarcodeStateMapper.
                return a8.c.h0(FavoritesViewModel.this.barcodesRepository.getFavorites(), new BarcodeStateMapper<>(FavoritesViewModel.this));
            }
        });
        new androidx.lifecycle.b0_2<>().i("This is favorites Fragment");
    }
}
