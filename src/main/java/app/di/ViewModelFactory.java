/*
 * Builds the app's view models for a saved-state owner, handing each one the same barcode
 * repository. create tests the requested class against seven known models in a fixed order and
 * throws IllegalArgumentException for any other class.
 */
package app.di;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.scan.listeners.ScanViewModel;
import app.ui.detail.DetailViewModel;
import app.recents.list.RecentsViewModel;
import app.batchscan.BatchScanListViewModel;
import app.favorites.FavoritesViewModel;
import app.create.result.CreateResultViewModel;
import app.barcode.create.BarcodeResultViewModel;

import barcode.repository.BarcodesRepository;
import barcode.repository.DefaultBarcodesRepository;

public final class ViewModelFactory extends AbstractSavedStateViewModelFactory {
   /**
    * Typed as the interface, though the constructor accepts only DefaultBarcodesRepository.
    */
   public final BarcodesRepository repository;

   @Override
   public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
      // isAssignableFrom also matches a supertype of the model, so order decides ties: a request
      // for ViewModel.class itself passes this first test and yields a ScanViewModel.
      if (modelClass.isAssignableFrom(ScanViewModel.class)) {
         return (T)(new ScanViewModel(this.repository));
      } else if (modelClass.isAssignableFrom(DetailViewModel.class)) {
         return (T)(new DetailViewModel(this.repository));
      } else if (modelClass.isAssignableFrom(RecentsViewModel.class)) {
         return (T)(new RecentsViewModel(this.repository));
      } else if (modelClass.isAssignableFrom(BatchScanListViewModel.class)) {
         return (T)(new BatchScanListViewModel(this.repository));
      } else if (modelClass.isAssignableFrom(FavoritesViewModel.class)) {
        return (T)(new FavoritesViewModel(this.repository));
     } else if (modelClass.isAssignableFrom(CreateResultViewModel.class)) {
         return (T)(new CreateResultViewModel(this.repository));
      } else if (modelClass.isAssignableFrom(BarcodeResultViewModel.class)) {
         return (T)(new BarcodeResultViewModel(this.repository));
      } else {
         // Reached for any class that none of the seven checks accepts, with its name in the
         // message.
         throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
      }
   }

   public ViewModelFactory(DefaultBarcodesRepository repository, SavedStateRegistryOwner owner) {
      // Null means no default arguments for the handles the base class creates.
      super(owner, null);
      this.repository = repository;
   }
}
