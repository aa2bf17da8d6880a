package app.batchscan

class DeleteListContinuation(
    private val viewModel: BatchScanListViewModel,
    private val listIds: List<Long>
) {
    /**
     * Suspends until the repository deletes every list in listIds.
     */
    suspend operator fun invoke() {
        viewModel.repository.deleteByIds(listIds)
    }
}
