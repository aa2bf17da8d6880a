/*
 * Encodes the given content into a bitmap through the repository and publishes it on bitmapSource,
 * doing nothing once a bitmap is already there.
 */
package app.create.result

import app.barcode.ResultState
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope

class EncodeBitmapCoroutine(
    private val viewModel: CreateResultViewModel,
    private val content: String,
    private val options: BarcodeFormat,
    private val width: Int,
    private val height: Int,
    private val isQrCode: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.bitmapSource.value != null) return

        val result = viewModel.barcodesRepository.encodeBitmap(content, options, width, height, isQrCode)

        // Non-success results are dropped, so bitmapSource stays null and a later run tries again.
        if (result is ResultState.Success)
            viewModel.bitmapSource.value = result.data
    }
}
