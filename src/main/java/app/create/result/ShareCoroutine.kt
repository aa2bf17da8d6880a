/*
 * Prepares a file for sharing and posts it on imageFileSource, reusing the file kept in
 * pendingFile so repeated shares skip the repository call.
 */
package app.create.result

import app.barcode.ResultState
import event.Event
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope
import java.io.File

class ShareCoroutine(
    private val viewModel: CreateResultViewModel,
    private val content: String,
    private val payload: BarcodeFormat
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.pendingFile != null) {
            viewModel.imageFileSource.value = Event(viewModel.pendingFile!!)
            return
        }

        val result = viewModel.barcodesRepository.saveToShare(content, payload)

        if (result is ResultState.Success) {
            // A successful saveToShare result is assumed to hold a File; any other data type makes
            // this cast throw.
            val file = result.data as File

            viewModel.pendingFile = file
            viewModel.imageFileSource.value = Event(file)
        } else {
            // False tells observers the failure came from sharing, not saving.
            viewModel.saveErrorSource.value = Event(false)
        }
    }
}
