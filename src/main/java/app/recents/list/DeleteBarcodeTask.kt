/*
 * Holds one row id and, when invoked as a suspend function, deletes that row through
 * RecentsViewModel's repository.
 */
package app.recents.list

import kotlinx.coroutines.CoroutineScope

/**
 * Deletes one history row.
 */
class DeleteBarcodeTask(
    private val viewModel: RecentsViewModel,
    private val barcodeId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.deleteBarcodeById(barcodeId)
    }
}
