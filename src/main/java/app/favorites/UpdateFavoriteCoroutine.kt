/*
 * Sends the given favorite flag for the barcode with this id to the repository's updateFavorite
 * when invoked.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the repository call finishes.
 */
class UpdateFavoriteCoroutine(
    private val viewModel: FavoritesViewModel,
    private val id: Long,
    private val favorite: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.updateFavorite(id, favorite)
    }
}
