/*
 * Saves edited notes for one barcode from the list screen. It unboxes the id, requires non-null
 * notes, fetches the fragment's view model and starts UpdateNotesContinuation in its scope,
 * returning before the update finishes.
 */
package app.batchscan;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NotesUpdate extends Lambda implements Function2 {
   public final BatchScanListFragment fragment;

   public NotesUpdate(BatchScanListFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object idValue, Object notesValue) {
      long barcodeId = ((Number) idValue).longValue();
      String notes = (String) notesValue;
      // Null notes throw here before any coroutine starts; an empty string passes the check and is
      // passed on unchanged.
      Intrinsics.checkNotNullParameter(notes, "notes");
      BatchScanListViewModel viewModel = this.fragment.getViewModel();
      // launched in the view model's scope
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateNotesContinuation(viewModel, barcodeId, notes));
      return Unit.INSTANCE;
   }
}
