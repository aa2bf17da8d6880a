package app.di;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.q0_2;

import barcode.repository.BarcodesRepository;
import barcode.repository.ConfigsRepository;
import barcode.repository.DefaultBarcodesRepository;
import barcode.repository.DefaultConfigsRepository;

import com.zalribex.qrscanner.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies MainViewModel built from the two repositories held here.
 */
public final class MainViewModelFactory extends androidx.lifecycle.a_2 {
    public final ConfigsRepository repository;
    public final BarcodesRepository barcodesRepository;

    public MainViewModelFactory(DefaultConfigsRepository repository, DefaultBarcodesRepository barcodesRepository, 
								MainActivity activity) {
        super(activity, null);
        this.repository = repository;
        this.barcodesRepository = barcodesRepository;
    }

    @Override
    public final <T extends q0_2> T d(String key, Class<T> modelClass, i0_2 handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        // This accepts MainViewModel or any supertype of it. Any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            //noinspection unchecked
            return (T) new MainViewModel(repository, barcodesRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
