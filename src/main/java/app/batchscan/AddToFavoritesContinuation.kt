/*
 * Suspend block that passes the whole barcode id list to the repository's addToFavorites in one
 * call, reached through the view model.
 */
package app.batchscan

import kotlinx.coroutines.CoroutineScope

class AddToFavoritesContinuation(
    private val viewModel: BatchScanListViewModel,
    private val barcodeIds: List<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.addToFavorites(barcodeIds)
    }
}
