/*
 * Holds a row id and a flag and, when invoked, passes both to the repository's updateFavorite,
 * which adds or clears that one favourite.
 */
package app.recents.list

import kotlinx.coroutines.CoroutineScope

/**
 * Sets or clears one row's favourite flag.
 */
class SetFavoriteTask(
    private val viewModel: RecentsViewModel,
    private val barcodeId: Long,
    private val favorite: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.updateFavorite(barcodeId, favorite)
    }
}
