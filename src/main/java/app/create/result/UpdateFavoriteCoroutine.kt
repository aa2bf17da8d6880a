/*
 * Sets the favorite flag of the barcode with the given id through the repository, posting no
 * result back to the view model.
 */
package app.create.result

import kotlinx.coroutines.CoroutineScope

class UpdateFavoriteCoroutine(private val viewModel: CreateResultViewModel, private val barcodeId: Long, private val favorite: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.updateFavorite(this.barcodeId, this.favorite)
    }
}
