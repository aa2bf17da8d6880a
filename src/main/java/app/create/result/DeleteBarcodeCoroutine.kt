/*
 * Deletes a stored barcode by id and posts the repository's returned value, wrapped in a one-shot
 * Event, to messageResIdSource.
 */
package app.create.result

import event.Event
import kotlinx.coroutines.CoroutineScope

class DeleteBarcodeCoroutine(private val viewModel: CreateResultViewModel, private val barcodeId: Long): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageResIdSource.value = Event(viewModel.barcodesRepository.deleteBarcodeById(this.barcodeId))
    }
}
