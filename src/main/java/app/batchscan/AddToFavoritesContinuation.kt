package app.batchscan

class AddToFavoritesContinuation(
    private val viewModel: BatchScanListViewModel,
    private val barcodeIds: List<Long>
) {
    /**
     * Suspends until the repository adds all given barcode ids to favorites.
     */
    suspend operator fun invoke() {
        viewModel.repository.addToFavorites(barcodeIds)
    }
}
