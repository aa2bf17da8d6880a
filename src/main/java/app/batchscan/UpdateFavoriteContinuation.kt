/*
 * Suspend block that writes the captured favorite flag for one barcode id through the view model's
 * repository, so setting and unsetting share one path.
 */
package app.batchscan

import kotlinx.coroutines.CoroutineScope

class UpdateFavoriteContinuation(
    private val viewModel: BatchScanListViewModel,
    private val barcodeId: Long,
    private val isFavorite: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.updateFavorite(barcodeId, isFavorite)
    }
}
