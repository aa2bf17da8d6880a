/*
 * Suspend block that deletes a single barcode, by its id, through the repository held by the list
 * view model.
 */
package app.batchscan

import kotlinx.coroutines.CoroutineScope

class DeleteBarcodeContinuation(
    private val viewModel: BatchScanListViewModel,
    private val barcodeId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.deleteBarcodeById(barcodeId)
    }
}
