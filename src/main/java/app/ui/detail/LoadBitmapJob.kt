/*
 * Encodes text into a width by height barcode image through the detail repository, passing
 * withCharset on unchanged. A Success result goes to bitmapLiveData; any other result fires
 * closeEvent with Unit.
 */
package app.ui.detail

import app.barcode.ResultState
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope

class LoadBitmapJob(
    private val viewModel: DetailViewModel,
    private val text: String,
    private val format: BarcodeFormat,
    private val width: Int,
    private val height: Int,
    private val withCharset: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.encodeBitmap(text, format, width, height, withCharset)
        // A failure hides the image card through closeEvents.
        if (result is ResultState.Success) {
            // LiveData's value setter must run on the main thread, so this job has to be invoked
            // there.
            viewModel.bitmapLiveData.value = result.data
        } else {
            viewModel.closeEvent.value = Unit
        }
    }
}
