/*
 * Suspend block that stores the captured notes text for one barcode id through the view model's
 * repository updateNotes call.
 */
package app.batchscan

import kotlinx.coroutines.CoroutineScope

class UpdateNotesContinuation(
    private val viewModel: BatchScanListViewModel,
    private val barcodeId: Long,
    private val notes: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.updateNotes(barcodeId, notes)
    }
}
