/*
 * Deferred delete bound to one fragment and one barcode id, used as the confirm callback of the
 * delete dialog. Invoking it looks up the fragment's view model and starts
 * DeleteBarcodeContinuation as a coroutine, returning at once without waiting.
 */
package app.batchscan;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteBarcodeAction extends Lambda implements Function0 {
   public final BatchScanListFragment fragment;
   public final long barcodeId;

   public DeleteBarcodeAction(BatchScanListFragment fragment, long barcodeId) {
      super(0);
      this.fragment = fragment;
      this.barcodeId = barcodeId;
   }

   @Override
   public final Object invoke() {
      // Read at invocation time, not at construction, so it uses the view model the fragment has
      // when the user confirms.
      BatchScanListViewModel viewModel = this.fragment.getViewModel();
      long barcodeId = this.barcodeId;
      // launched in the view model's scope
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteBarcodeContinuation(viewModel, barcodeId));
      return Unit.INSTANCE;
   }
}
