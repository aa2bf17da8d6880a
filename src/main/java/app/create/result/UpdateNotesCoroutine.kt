/*
 * Replaces the notes of the barcode with the given id through the repository; nothing is reported
 * back to the view model.
 */
package app.create.result

import kotlinx.coroutines.CoroutineScope

class UpdateNotesCoroutine(private val viewModel: CreateResultViewModel, private val barcodeId: Long, private val notes: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.updateNotes(this.barcodeId, this.notes)
    }
}
