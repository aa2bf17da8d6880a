/*
 * Defines what the screens may do with saved codes: observe lists and single rows as ResultState
 * streams, save scans, render a code to a Bitmap or a File, and change notes, favourites and
 * deletions. DefaultBarcodesRepository sends the row work to a BarcodesDataSource.
 */
package barcode.repository

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import app.barcode.BarcodeModel
import app.barcode.CreatedBarcodeType
import app.barcode.ResultState
import app.barcode.SelectionState
import com.google.zxing.BarcodeFormat
import java.io.File

/**
 * Saved codes as the screens read and change them, and their images.
 */
interface BarcodesRepository {
  fun getFavorites(): LiveData<ResultState<List<BarcodeModel>>>

  fun getByIds(arrayIds: LongArray): LiveData<ResultState<List<BarcodeModel>>>

  /**
   * BarcodeByIdMapper turns a row that no longer exists into an Error on this stream.
   */
  fun getBarcode(id: Long): LiveData<ResultState<BarcodeModel>>

  /**
   * History rows (BarcodeModel) behind a DayItem header for each day.
   */
  fun observeBarcodesAndDayIndexer(searchFilter: SelectionState): LiveData<ResultState<List<Any>>>

  /**
   * customBarcodeType and favorite default to null and false, so a plain scan is saved with no
   * country hint and outside the favourites.
   */
  suspend fun saveBarcode(
    text: String,
    format: BarcodeFormat,
    createdType: CreatedBarcodeType,
    ts: Long,
    customBarcodeType: String? = null,
    favorite: Boolean = false
  ): BarcodeModel

  suspend fun save(text: String, format: BarcodeFormat): ResultState<String>

  suspend fun saveToShare(text: String, format: BarcodeFormat): ResultState<File>

  /**
   * A failure comes back as a state other than Success; LoadBitmapJob then closes the image card.
   */
  suspend fun encodeBitmap(text: String, format: BarcodeFormat, width: Int, height: Int, withCharacterSet: Boolean): ResultState<Bitmap>

  suspend fun updateNotes(barcodeId: Long, newName: String)

  /**
   * Returns the count that DeleteBarcodeAction posts to the detail screen.
   */
  suspend fun deleteBarcodeById(barcodeId: Long): Int

  suspend fun deleteByIds(barcodeIds: List<Long>)

  suspend fun removeFromFavorites(barcodeIds: List<Long>)

  suspend fun addToFavorites(barcodeIds: List<Long>)

  suspend fun updateFavorite(barcodeId: Long, favorite: Boolean)

  suspend fun swapFavorite(fromId: Long, toId: Long)
}
