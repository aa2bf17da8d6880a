/*
 * Reads the view model and the row id from the fragment when invoked, not when constructed, so it
 * deletes whichever row the screen shows at that moment.
 */
package app.ui.detail

import androidx.lifecycle.viewModelScope
import com.zalribex.qrscanner.ui.scan.detail.DetailFragment
import event.Event
import kotlinx.coroutines.launch

/**
 * Runs once the delete is confirmed: removes the row and posts the number of rows deleted, on which
 * PopBackOnResultHandler leaves the screen.
 */
class DeleteBarcodeAction(private val fragment: DetailFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.getViewModel()
        val barcodeId = fragment.barcodeId
        viewModel.viewModelScope.launch {
            // The launch belongs to viewModelScope, so it outlives the dialog. Setting value is
            // allowed here because that scope runs on the main dispatcher.
            viewModel.scanResultLiveData.value = Event(viewModel.repository.deleteBarcodeById(barcodeId))
        }
    }
}
