/*
 * Suspend block for batch scan mode that saves one scanned barcode through the scan view model's
 * repository and publishes the returned model on that view model's batch save LiveData.
 */
package app.scan.listeners

import app.barcode.CreatedBarcodeType
import event.Event
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope

class SaveBarcodeBatchScanModeContinuation(
    private val viewModel: ScanViewModel,
    private val barcode: String,
    private val barcodeFormat: BarcodeFormat,
    private val barcodeMetadata: CreatedBarcodeType,
    private val scanTime: Long,
    private val notes: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope)  {
        // LiveData.value must be set on the main thread, so this block has to run on a main-thread
        // dispatcher; the trailing true is the one argument the single-save path does not pass.
        viewModel.mutableBatchSaveResult.value = Event(
            viewModel.barcodesRepository.saveBarcode(barcode, barcodeFormat,
                barcodeMetadata, scanTime, notes, true)
        )
    }

}
