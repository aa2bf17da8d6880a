/*
 * Turns the DAO's LiveData queries into ResultState streams and carries out the writes the
 * repository asks for. Every read comes out as Success, because the mapping wraps whatever list
 * the DAO emits. Saving a scan first looks for the same text and format from today and inserts
 * only when none is found. A new row's content category comes from ZXing's ResultParser and
 * customType. Favourite changes and deletes pass straight to the DAO.
 */
package app.barcodes.local

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.barcode.CreatedBarcodeType
import app.barcode.CustomBarcodeType
import app.barcode.ResultState
import app.barcode.SelectionState
import barcode.repository.BarcodesDataSource
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ResultParser

/**
 * The barcodes table through BarcodesDao. startOfToday (local midnight when ServiceLocator built
 * it) bounds the search for the same code saved earlier the same day.
 */
class BarcodesLocalDataSource(
  private val startOfToday: Long,
  private val barcodesDao: BarcodesDao
) : BarcodesDataSource {

  /**
   * Each list the DAO emits is wrapped as Success, so this method never produces an Error.
   */
  override fun getAllBarcodes(): LiveData<ResultState<List<ScanEntity>>> =
    barcodesDao.observeAll().map { ResultState.Success(it) }

  override fun getBarcodesByIds(ids: LongArray): LiveData<ResultState<List<ScanEntity>>> =
    barcodesDao.observeByIds(ids).map { ResultState.Success(it) }

  /**
   * The row is left unwrapped, so a missing or deleted row arrives as null; BarcodeByIdMapper
   * turns that null into an Error.
   */
  override fun getBarcodeById(id: Long): LiveData<ScanEntity?> = barcodesDao.observeById(id)

  /**
   * Text is matched in notes and display result; the checked types (keys of selected) narrow the
   * rows to those custom types, and none checked means every type.
   */
  override fun searchBarcodes(searchFilter: SelectionState): LiveData<ResultState<List<ScanEntity>>> {
    // Copies the checked type ids out of selected's keys and ignores its values: keys 3 and 7 give
    // [3, 7].
    val types = IntArray(searchFilter.selected.size()) { searchFilter.selected.keyAt(it) }
    // With no type checked, the text-only query is used, so observeSearch never receives an empty
    // id array.
    val rows = if (types.isEmpty()) barcodesDao.observeByContent(searchFilter.text)
    else barcodesDao.observeSearch(searchFilter.text, types)
    return rows.map { ResultState.Success(it) }
  }

  /**
   * A code with the same text and format saved since the start of today (scanned ones among
   * scanned, created ones among created) is moved to createdAt instead of being saved again.
   * customBarcodeType carries the scan's country hint.
   */
  override suspend fun queryBarcodes(
    text: String,
    barcodeFormat: BarcodeFormat,
    createdBarcodeType: CreatedBarcodeType,
    createdAt: Long,
    customBarcodeType: String?,
    favorite: Boolean
  ): ScanEntity {
    // Type ids below 2 go to findOrCreateBarcode and all others to findBarcode, and both receive
    // startOfToday as the lower bound.
    val found = if (createdBarcodeType.typeId < 2) barcodesDao.findOrCreateBarcode(text, barcodeFormat.name, startOfToday)
    else barcodesDao.findBarcode(text, barcodeFormat.name, startOfToday)
    if (found != null) {
      // A match is moved rather than duplicated. Its sort time in the table becomes createdAt, and
      // the returned copy gets the same value so the caller sees the row as just saved.
      barcodesDao.setSortOrder(found.id, createdAt)
      found.createdAt = createdAt
      return found
    }
    // Only the text and format reach the parser, with raw bytes and result points null, so the
    // content type is judged from the decoded text alone.
    val parsed = ResultParser.parseResult(Result(text, null, null, barcodeFormat))
    // The positional arguments follow ScanEntity's constructor: empty notes, not a favourite,
    // favourite position 0, editedAt equal to createdAt, the customBarcodeType argument stored as
    // country, and no metadata, title or secondary text.
    val entity = ScanEntity(
      0, text, barcodeFormat, parsed.type, "", parsed.displayResult, false, 0,
      createdBarcodeType, createdAt, customType(parsed.type, barcodeFormat), createdAt, null,
      customBarcodeType, null, null
    )
    // The id returned by insertBarcode replaces the 0 given at construction, so later favourite
    // and delete calls reach the new row.
    entity.id = barcodesDao.insertBarcode(entity)
    // The favourite is added only after the insert because it needs the row's id. The returned
    // object's flag is then set to match the table.
    if (favorite) {
      barcodesDao.addToFavoritesByBarcodeIds(listOf(entity.id))
      entity.favorite = true
    }
    return entity
  }

  /**
   * Maps ZXing's parsed content type to the app's category; only TEXT also depends on the
   * symbology.
   */
  private fun customType(type: ParsedResultType, format: BarcodeFormat): CustomBarcodeType = when (type) {
    ParsedResultType.ADDRESSBOOK -> CustomBarcodeType.Contact.INSTANCE
    ParsedResultType.EMAIL_ADDRESS -> CustomBarcodeType.Email.INSTANCE
    ParsedResultType.PRODUCT -> CustomBarcodeType.Product.INSTANCE
    ParsedResultType.URI -> CustomBarcodeType.WebsiteUrl.INSTANCE
    ParsedResultType.GEO -> CustomBarcodeType.Location.INSTANCE
    ParsedResultType.TEL -> CustomBarcodeType.PhoneNumber.INSTANCE
    ParsedResultType.SMS -> CustomBarcodeType.Sms.INSTANCE
    ParsedResultType.CALENDAR -> CustomBarcodeType.CalendarEvent.INSTANCE
    ParsedResultType.WIFI -> CustomBarcodeType.Wifi.INSTANCE
    ParsedResultType.ISBN -> CustomBarcodeType.Isbn.INSTANCE
    // Plain text is split by format. QR_CODE gives QrText, the formats on the next line give Text,
    // and any other format, such as EAN_13 or CODE_128, falls to Barcode. A parsed type that is
    // not listed here, such as VIN, becomes OtherBarcode.
    ParsedResultType.TEXT -> when (format) {
      BarcodeFormat.QR_CODE -> CustomBarcodeType.QrText.INSTANCE
      BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417, BarcodeFormat.MAXICODE -> CustomBarcodeType.Text.INSTANCE
      else -> CustomBarcodeType.Barcode.INSTANCE
    }
    else -> CustomBarcodeType.OtherBarcode.INSTANCE
  }

  override suspend fun updateNotes(barcodeId: Long, newName: String) {
    barcodesDao.updateTitle(barcodeId, newName)
  }

  /**
   * Returns the DAO's count, which DeleteBarcodeAction posts as the detail screen's result.
   */
  override suspend fun deleteBarcodeById(barcodeId: Long): Int = barcodesDao.deleteById(barcodeId)

  override suspend fun deleteBarcodeByIds(barcodeIds: List<Long>) {
    barcodesDao.deleteByIds(barcodeIds)
  }

  override suspend fun removeFromFavoritesByBarcodeIds(barcodeIds: List<Long>) {
    barcodesDao.clearByIds(barcodeIds)
  }

  override suspend fun addToFavoritesByBarcodeIds(barcodeIds: List<Long>) {
    barcodesDao.addToFavoritesByBarcodeIds(barcodeIds)
  }

  /**
   * A new favorite goes to the top of the favorites, as addToFavoritesByBarcodeIds places it.
   */
  override suspend fun updateFavorite(barcodeId: Long, favorite: Boolean) {
    // Unfavouriting one row goes through shiftPositions(id, false, 0), while
    // removeFromFavoritesByBarcodeIds uses clearByIds. Single and bulk removal therefore take
    // different DAO paths.
    if (favorite) barcodesDao.addToFavoritesByBarcodeIds(listOf(barcodeId))
    else barcodesDao.shiftPositions(barcodeId, false, 0)
  }

  override suspend fun swapFavorite(fromId: Long, toId: Long) {
    barcodesDao.moveFavorite(fromId, toId)
  }
}
