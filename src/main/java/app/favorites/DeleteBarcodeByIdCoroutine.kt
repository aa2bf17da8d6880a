package app.favorites

import kotlinx.coroutines.CoroutineScope

/**
 * Deletes one favourite; no check that the id exists happens here.
 */
class DeleteBarcodeByIdCoroutine(
    private val viewModel: FavoritesViewModel,
    private val id: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.deleteBarcodeById(id)
    }
}
