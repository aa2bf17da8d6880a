package app.batchscan

class DeleteBarcodeContinuation(
    private val viewModel: BatchScanListViewModel,
    private val barcodeId: Long
) {
    /**
     * Suspends until the repository deletes the barcode with this id.
     */
    suspend operator fun invoke() {
        viewModel.repository.deleteBarcodeById(barcodeId)
    }
}
