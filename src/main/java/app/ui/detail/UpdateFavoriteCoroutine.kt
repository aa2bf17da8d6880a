/*
 * Passes one row id and a favourite flag to the detail repository's updateFavorite when invoked as
 * a suspend function.
 */
package app.ui.detail

import kotlinx.coroutines.CoroutineScope

class UpdateFavoriteCoroutine(private val viewModel: DetailViewModel, private val barcodeId: Long, private val favorite: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.updateFavorite(this.barcodeId, this.favorite)
    }
}
