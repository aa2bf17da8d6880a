/*
 * Saved-state ViewModel factory that builds MainViewModel from the given configs and barcodes
 * repositories. The activity acts as the saved-state owner, and no default arguments are passed.
 */
package app.di;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import barcode.repository.BarcodesRepository;
import barcode.repository.ConfigsRepository;
import barcode.repository.DefaultBarcodesRepository;
import barcode.repository.DefaultConfigsRepository;

import com.zalribex.qrscanner.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final ConfigsRepository repository;
    public final BarcodesRepository barcodesRepository;

    public MainViewModelFactory(DefaultConfigsRepository repository, DefaultBarcodesRepository barcodesRepository, 
								MainActivity activity) {
        super(activity, null);
        this.repository = repository;
        this.barcodesRepository = barcodesRepository;
    }

    @Override
    public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // A null handle fails here, before any class check.
        Intrinsics.checkNotNullParameter(handle, "handle");
        // Any requested class that MainViewModel can be assigned to, such as MainViewModel itself
        // or ViewModel, gets a new MainViewModel; any other class throws IllegalArgumentException
        // naming it.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            //noinspection unchecked
            return (T) new MainViewModel(repository, barcodesRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
