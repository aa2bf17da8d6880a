/*
 * Holds the ids of the selected barcodes and exposes the matching barcodes as live data. Setting
 * selectedIds triggers a switchMap that asks the repository for those ids and maps each result
 * state to an Event holding either the loaded data or an empty list. When new ids arrive, the
 * previous repository source is dropped, so observers follow only the latest lookup.
 */
package app.batchscan;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.barcode.ResultState;
import event.Event;
import barcode.repository.BarcodesRepository;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class BatchScanListViewModel extends ViewModel {
   public final BarcodesRepository repository;
   /**
    * Starts with no value, so selectedBarcodes emits nothing until ids are set or posted.
    */
   public final MutableLiveData<long[]> selectedIds;
   public final LiveData selectedBarcodes;

   public BatchScanListViewModel(BarcodesRepository barcodesRepository) {
      super();
      Intrinsics.checkNotNullParameter(barcodesRepository, "barcodesRepository");
      this.repository = barcodesRepository;
      this.selectedIds = new MutableLiveData<>();
      // reloads the selected barcodes whenever the selected ids change
      this.selectedBarcodes = Transformations.switchMap(this.selectedIds, new Function1<long[], LiveData<Object>>() {
         @Override
         public final LiveData<Object> invoke(long[] value) {
            long[] ids = (long[]) value;
            BarcodesRepository repository = BatchScanListViewModel.this.repository;
            // The id array must be non-null; putting null into selectedIds makes this check throw
            // inside the switchMap.
            Intrinsics.checkNotNullExpressionValue(ids, "arrayIds");
            return Transformations.map(repository.getByIds(ids), new ResultMapper(BatchScanListViewModel.this));
         }
      });
   }

   /**
    * Maps one ResultState to an Event. Every state other than Success becomes an Event of an empty
    * list, so observers can't tell a failed lookup from an empty one.
    */
   public static final class ResultMapper implements Function1 {
      public final BatchScanListViewModel viewModel;

      public ResultMapper(BatchScanListViewModel viewModel) {
         this.viewModel = viewModel;
      }

      @Override
      public final Object invoke(Object value) {
         ResultState state = (ResultState) value;
         // A Success carrying three barcodes gives an Event of those three; a null state fails
         // instanceof and also gives an empty list.
         return state instanceof ResultState.Success ? new Event<>(((ResultState.Success) state).data) : new Event<>(CollectionsKt.emptyList());
      }
   }
}
