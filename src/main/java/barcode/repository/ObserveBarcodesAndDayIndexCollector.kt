/*
 * Turns one ResultState of scan entities into a List<Any> emitted into a LiveData scope: on
 * Success, collectDayIndexedBarcodesData builds the list on the repository's IO dispatcher.
 */
package barcode.repository

import androidx.lifecycle.LiveDataScope
import app.barcode.BarcodeModel
import app.barcode.ResultState
import app.barcodes.local.ScanEntity
import kotlinx.coroutines.withContext

class ObserveBarcodesAndDayIndexCollector(
  private val result: ResultState<List<ScanEntity>>,
  private val repository: DefaultBarcodesRepository
) {
  suspend fun collect(scope: LiveDataScope<ResultState<List<Any>>>) {
    when (val barcodes = result) {
      is ResultState.Success -> {
        val models = barcodes.data

        //add day section
        val sortedData = withContext(repository.ioDispatcher) {
          collectDayIndexedBarcodesData(repository = repository, scanEntities = models)
        }

        scope.emit(ResultState.Success(sortedData))
      }
      else -> {
        // Any non-Success state, whatever it held, becomes the same new Throwable with no message
        // or cause.
        scope.emit(ResultState.Error(Throwable()))
      }
    }
  }
}
