/*
 * Sends notes for the given barcode id to the repository's updateNotes when invoked from a
 * coroutine.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope

class UpdateNotesCoroutine(
    private val viewModel: FavoritesViewModel,
    private val id: Long,
    private val notes: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.updateNotes(id, notes)
    }
}
