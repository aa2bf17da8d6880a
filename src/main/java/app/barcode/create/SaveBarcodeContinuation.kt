package app.barcode.create

import app.barcode.BarcodeFormat
import app.barcode.CreatedBarcodeType
import app.util.Event

suspend fun CreateTypeViewModel.saveBarcode(
  content: String,
  format: BarcodeFormat,
  barcodeType: CreatedBarcodeType,
  timestamp: Long,
  title: String
) {
  val id = barcodesRepository.saveBarcode(content, format, barcodeType, timestamp, title)
  // The id is published only after save returns, wrapped in an Event.
  resultSource.value = Event(id)
}
