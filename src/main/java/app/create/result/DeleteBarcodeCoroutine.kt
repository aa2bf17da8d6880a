package app.create.result

import app.common.Event
import kotlinx.coroutines.CoroutineScope

class DeleteBarcodeCoroutine(private val viewModel: CreateResultViewModel, private val barcodeId: Long): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Posts a new Event on every call, so repeated deletes each publish their own result.
        viewModel.deletedSource.value = Event(viewModel.barcodesRepository.deleteBarcodeById(this.barcodeId))
    }
}
