/*
 * Asks the repository to swap favourites between fromId and toId, passing the two ids in that
 * order.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope

class SwapFavoriteCoroutine(
    private val viewModel: FavoritesViewModel,
    private val fromId: Long,
    private val toId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.swapFavorite(fromId, toId)
    }
}
