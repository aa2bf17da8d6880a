/*
 * Saves a created barcode through the view model's repository when invoked in a coroutine scope,
 * then publishes the returned id.
 */
package app.barcode.create

import com.google.zxing.BarcodeFormat
import app.barcode.CreatedBarcodeType
import event.Event
import kotlinx.coroutines.CoroutineScope

class SaveBarcodeContinuation(
  private val viewModel: BarcodeResultViewModel,
  private val content: String,
  private val format: BarcodeFormat,
  private val barcodeType: CreatedBarcodeType,
  private val timestamp: Long,
  private val title: String?
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val id = viewModel.barcodesRepository.saveBarcode(content, format, barcodeType, timestamp, title)
    // This is set only after the save returns, so observers get the repository's id.
    viewModel.resultSource.value = Event(id)
  }
}
