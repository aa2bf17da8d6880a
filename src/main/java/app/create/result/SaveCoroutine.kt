/*
 * Saves the content through the repository, then reports either the saved result on
 * savedPathSource or a failure flag on saveErrorSource, each wrapped in a one-shot Event.
 */
package app.create.result

import app.barcode.ResultState
import event.Event
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope

class SaveCoroutine(
    private val viewModel: CreateResultViewModel,
    private val content: String,
    private val payload: BarcodeFormat
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.barcodesRepository.save(content, payload)

        if (result is ResultState.Success) {
            viewModel.savedPathSource.value = Event(result.data)
        } else {
            // True marks a failed save; ShareCoroutine posts false for its own failures.
            viewModel.saveErrorSource.value = Event(true)
        }
    }
}
