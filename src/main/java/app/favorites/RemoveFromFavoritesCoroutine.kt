/*
 * Passes the ids as one list to the repository's removeFromFavorites when invoked from a coroutine
 * scope.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope

class RemoveFromFavoritesCoroutine(
    private val viewModel: FavoritesViewModel,
    private val ids: List<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.removeFromFavorites(ids)
    }
}
