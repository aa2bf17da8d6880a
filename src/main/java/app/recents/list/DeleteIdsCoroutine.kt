/*
 * Holds the selected row ids and, when invoked, removes them all with a single suspend call to the
 * repository's deleteByIds.
 */
package app.recents.list

import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the selected history rows in one repository call.
 */
class DeleteIdsCoroutine(
    private val viewModel: RecentsViewModel,
    private val barcodeIds: List<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.barcodesRepository.deleteByIds(barcodeIds)
    }
}
