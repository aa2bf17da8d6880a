/*
 * Holds a row id and text and, when invoked, stores the text through the repository's updateNotes
 * without trimming or checking it.
 */
package app.recents.list

import kotlinx.coroutines.CoroutineScope

/**
 * Saves one row's notes as given.
 */
class UpdateNotesTask(
    private val viewModel: RecentsViewModel,
    private val barcodeId: Long,
    private val notes: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.updateNotes(barcodeId, notes)
    }
}
