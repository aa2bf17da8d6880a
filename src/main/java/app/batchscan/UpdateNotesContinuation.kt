package app.batchscan

class UpdateNotesContinuation(
    private val viewModel: BatchScanListViewModel,
    private val barcodeId: Long,
    private val notes: String
) {
    /**
     * Suspends until the repository stores these notes for this barcode.
     */
    suspend operator fun invoke() {
        viewModel.repository.updateNotes(barcodeId, notes)
    }
}
