/*
 * Sets one barcode's favorite flag from the list screen. It unboxes the id and the new flag,
 * fetches the fragment's view model and starts UpdateFavoriteContinuation in its scope; the call
 * returns immediately and the change happens asynchronously.
 */
package app.batchscan;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FavoriteToggle extends Lambda implements Function2 {
   public final BatchScanListFragment fragment;

   public FavoriteToggle(BatchScanListFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object idValue, Object favoriteValue) {
      long barcodeId = ((Number) idValue).longValue();
      // Unboxing throws on null. The value is the target state and is passed on as given, not
      // flipped here.
      boolean favorite = (Boolean) favoriteValue;
      BatchScanListViewModel viewModel = this.fragment.getViewModel();
      // launched in the view model's scope
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateFavoriteContinuation(viewModel, barcodeId, favorite));
      return Unit.INSTANCE;
   }
}
