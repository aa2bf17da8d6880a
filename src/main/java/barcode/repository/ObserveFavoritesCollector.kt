/*
 * Converts one ResultState of scan entities into BarcodeModels emitted into a LiveData scope: on
 * Success, collectDateGrid builds them on the repository's IO dispatcher.
 */
package barcode.repository

import androidx.lifecycle.LiveDataScope
import app.barcode.BarcodeModel
import app.barcode.ResultState
import app.barcodes.local.ScanEntity
import kotlinx.coroutines.withContext

class ObserveFavoritesCollector(
  private val result: ResultState<List<ScanEntity>>,
  private val repository: DefaultBarcodesRepository
) {
  suspend fun collect(scope: LiveDataScope<ResultState<List<BarcodeModel>>>) {
    when (val barcodes = result) {
      is ResultState.Success -> {
        val models = barcodes.data

        val sectionData = withContext(repository.ioDispatcher) {
          collectDateGrid(repository = repository, scanEntities = models)
        }

        scope.emit(ResultState.Success(sectionData))
      }
      else -> {
        // Any non-Success state becomes the same new Throwable with no message or cause.
        scope.emit(ResultState.Error(Throwable()))
      }
    }
  }
}
