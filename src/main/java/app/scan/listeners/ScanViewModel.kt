/*
 * Scan-screen state: a fixed placeholder text and two LiveData result streams fed by the barcode
 * repository. saveBarcode launches a save in viewModelScope and posts the returned model, wrapped
 * in an Event, to saveResult, while batch saves are written into batchSaveResult from outside by
 * SaveBarcodeBatchScanModeContinuation.
 */
package app.scan.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.BarcodeModel
import app.barcode.CreatedBarcodeType
import event.Event
import barcode.repository.BarcodesRepository
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.launch

class ScanViewModel(val barcodesRepository: BarcodesRepository): ViewModel() {
    private val _text = MutableLiveData<String>().apply {
        value = "This is scan Fragment"
    }

    val text: LiveData<String> = _text

    private val mutableSaveResult = MutableLiveData<Event<BarcodeModel>>()
    val saveResult: LiveData<Event<BarcodeModel>> = mutableSaveResult

    /**
     * Internal rather than private so the batch continuation in this package can assign it
     * directly.
     */
    internal val mutableBatchSaveResult = MutableLiveData<Event<BarcodeModel>>()
    val batchSaveResult: LiveData<Event<BarcodeModel>> = mutableBatchSaveResult

    fun saveBarcode(
        rawText: String,
        barcodeFormat: BarcodeFormat,
        createdBarcodeType: CreatedBarcodeType,
        createdAt: Long,
        notes: String?
    ) {
        viewModelScope.launch {
            val result = barcodesRepository.saveBarcode(rawText, barcodeFormat, createdBarcodeType, createdAt, notes)

            // Runs after the suspend save returns, on viewModelScope's main dispatcher, so
            // assigning value here is allowed.
            mutableSaveResult.value = Event(
                result
            )
        }
    }
}
