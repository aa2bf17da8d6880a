/*
 * Declares the row operations DefaultBarcodesRepository relies on, which BarcodesLocalDataSource
 * implements over the DAO. Reads return LiveData streams and writes are suspend functions.
 */
package barcode.repository

import androidx.lifecycle.LiveData
import app.barcode.CreatedBarcodeType
import app.barcode.ResultState
import app.barcode.SelectionState
import app.barcodes.local.ScanEntity
import com.google.zxing.BarcodeFormat

/**
 * Where DefaultBarcodesRepository reads and writes its rows.
 */
interface BarcodesDataSource {
  fun getAllBarcodes(): LiveData<ResultState<List<ScanEntity>>>

  fun getBarcodesByIds(ids: LongArray): LiveData<ResultState<List<ScanEntity>>>

  /**
   * Emits null when no row has the id, unlike the list reads, which come wrapped in ResultState.
   */
  fun getBarcodeById(id: Long): LiveData<ScanEntity?>

  fun searchBarcodes(searchFilter: SelectionState): LiveData<ResultState<List<ScanEntity>>>

  /**
   * Returns either an existing same-day match moved to createdAt or the newly inserted row with
   * its id set.
   */
  suspend fun queryBarcodes(
    text: String,
    barcodeFormat: BarcodeFormat,
    createdBarcodeType: CreatedBarcodeType,
    createdAt: Long,
    customBarcodeType: String?,
    favorite: Boolean
  ): ScanEntity

  suspend fun updateNotes(barcodeId: Long, newName: String)

  /**
   * Returns the number of rows removed.
   */
  suspend fun deleteBarcodeById(barcodeId: Long): Int

  suspend fun deleteBarcodeByIds(barcodeIds: List<Long>)

  suspend fun removeFromFavoritesByBarcodeIds(barcodeIds: List<Long>)

  suspend fun addToFavoritesByBarcodeIds(barcodeIds: List<Long>)

  suspend fun updateFavorite(barcodeId: Long, favorite: Boolean)

  suspend fun swapFavorite(fromId: Long, toId: Long)
}
