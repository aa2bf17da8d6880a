/*
 * Suspend block that hands the list ids to the repository's deleteByIds in a single call, through
 * the view model.
 */
package app.batchscan

import kotlinx.coroutines.CoroutineScope

class DeleteListContinuation(
    private val viewModel: BatchScanListViewModel,
    private val listIds: List<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.deleteByIds(listIds)
    }
}
