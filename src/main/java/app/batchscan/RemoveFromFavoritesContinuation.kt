/*
 * Suspend block that removes the given barcode ids from favorites with one repository call made
 * through the view model.
 */
package app.batchscan

import kotlinx.coroutines.CoroutineScope

class RemoveFromFavoritesContinuation(
    private val viewModel: BatchScanListViewModel,
    private val barcodeIds: List<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.removeFromFavorites(barcodeIds)
    }
}
