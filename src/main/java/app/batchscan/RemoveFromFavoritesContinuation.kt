package app.batchscan

class RemoveFromFavoritesContinuation(
    private val viewModel: BatchScanListViewModel,
    private val barcodeIds: List<Long>
) {
    /**
     * Suspends until the repository removes all given barcode ids from favorites.
     */
    suspend operator fun invoke() {
        viewModel.repository.removeFromFavorites(barcodeIds)
    }
}
