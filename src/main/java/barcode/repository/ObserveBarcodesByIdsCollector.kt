/*
 * Converts one ResultState of scan entities for an id query into BarcodeModels emitted into a
 * LiveData scope: on Success, collectDateGrid builds them on the repository's IO dispatcher.
 */
package barcode.repository

import androidx.lifecycle.LiveDataScope
import app.barcode.BarcodeModel
import app.barcode.ResultState
import app.barcodes.local.ScanEntity
import kotlinx.coroutines.withContext

class ObserveBarcodesByIdsCollector(
  private val result: ResultState<List<ScanEntity>>,
  private val repository: DefaultBarcodesRepository
) {
  suspend fun collect(scope: LiveDataScope<ResultState<List<BarcodeModel>>>) {
    when (val result = result) {
      is ResultState.Success -> {
        val models = result.data

        //collect and return data on result
        val sortedData = withContext(repository.ioDispatcher) {
          collectDateGrid(repository = repository, scanEntities = models)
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
