package app.batchscan

class UpdateFavoriteContinuation(
    private val viewModel: BatchScanListViewModel,
    private val barcodeId: Long,
    private val isFavorite: Boolean
) {
    /**
     * Suspends until the repository sets this barcode's favorite flag to isFavorite.
     */
    suspend operator fun invoke() {
        viewModel.repository.updateFavorite(barcodeId, isFavorite)
    }
}
