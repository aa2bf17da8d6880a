/*
 * Hands the whole ids list to the repository's deleteByIds in one call when invoked.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope

class DeleteListIdsCoroutine(
    private val viewModel: FavoritesViewModel,
    private val ids: List<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.deleteByIds(ids)
    }
}
