/*
 * Stores one row's notes, unchanged, through the detail repository's updateNotes when invoked.
 */
package app.ui.detail

import kotlinx.coroutines.CoroutineScope

class UpdateNotesJob(private val viewModel: DetailViewModel, private val barcodeId: Long, private val notes: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.updateNotes(this.barcodeId, this.notes)
    }
}
