/*
 * Backs the BarcodesRepository contract with a local data source and a ZXing BarcodeEncoder. Read
 * methods wrap the data source's LiveData queries in mapper objects that are given this
 * repository. Write, rename, favorite and delete methods pass straight through to the data source.
 * saveBarcode turns the stored ScanEntity into a BarcodeModel with a formatted date. save,
 * saveToShare and encodeBitmap render barcode images on ioDispatcher and return either the result
 * or the caught throwable as ResultState.
 */
package barcode.repository

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.barcode.BarcodeModel
import app.barcode.CreatedBarcodeType
import app.barcode.ResultState
import app.barcode.SelectionState
import app.barcodes.local.ScanEntity
import app.barcodes.local.BarcodesLocalDataSource
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.DateFormat
import java.util.Date
import java.util.EnumMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultBarcodesRepository(
  private val context: Context,
  private val barcodeEncoder: BarcodeEncoder,
  localDataSource: BarcodesLocalDataSource,
) : BarcodesRepository {

  /**
   * Stored under the BarcodesDataSource type, so calls go through that interface; the assignment
   * compiles only because the constructor's local source is one.
   */
  private val localDataSource: BarcodesDataSource = localDataSource

  /**
   * Public so the collectors in this package can switch to it; every image encode and file write
   * here runs on it.
   */
  val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

  //region observe data
  /* *******************************************************************************************************
   * Observing database data
   ******************************************************************************************************* */
  override fun getFavorites(): LiveData<ResultState<List<BarcodeModel>>> {
    // With switchMap, each new emission of the query replaces the LiveData built by the mapper for
    // the previous emission, so older mapped results stop reaching observers.
    return localDataSource.getAllBarcodes().switchMap(AllBarcodesMapper(this@DefaultBarcodesRepository))
  }

  override fun getByIds(arrayIds: LongArray): LiveData<ResultState<List<BarcodeModel>>> {
    return localDataSource.getBarcodesByIds(arrayIds).switchMap(BarcodesByIdsMapper(this@DefaultBarcodesRepository))
  }

  override fun getBarcode(id: Long): LiveData<ResultState<BarcodeModel>> {
    // A single barcode uses map, not switchMap: each emission is converted synchronously by the
    // mapper, with no inner LiveData.
    return localDataSource.getBarcodeById(id).map(BarcodeByIdMapper(this@DefaultBarcodesRepository))
  }

  override fun observeBarcodesAndDayIndexer(searchFilter: SelectionState): LiveData<ResultState<List<Any>>> {
    return localDataSource.searchBarcodes(searchFilter).switchMap(SearchBarcodesMapper(this@DefaultBarcodesRepository))
  }
  //endregion

  //region save barcode
  /* *******************************************************************************************************
   * Save barcode to Database and map entities with formatted or empty date
   ******************************************************************************************************* */
  override suspend fun saveBarcode(
    text: String,
    format: BarcodeFormat,
    createdType: CreatedBarcodeType,
    ts: Long,
    customBarcodeType: String?,
    favorite: Boolean
  ): BarcodeModel {
    // queryBarcodes is given every field and returns the stored entity, so the id in the returned
    // model comes from storage, not from the caller.
    val scanEntity = localDataSource.queryBarcodes(
      text = text,
      barcodeFormat = format,
      createdBarcodeType = createdType,
      createdAt = ts,
      customBarcodeType = customBarcodeType,
      favorite = favorite
    )
    // This Date only serves as a holder: withFormattedDate overwrites its time with
    // entity.createdAt, so the current time never shows in the result.
    val date = Date(System.currentTimeMillis())
    val dateString = withFormattedDate(entity = scanEntity, date = date, index = 0)
    return dateString
  }

  /**
   * Builds the same model as withFormattedDate but leaves the date text empty; -1 and the given
   * index fill the same two trailing slots.
   */
  private fun withEmptyDate(entity: ScanEntity, index: Int): BarcodeModel {
    return BarcodeModel(
      entity.id,
      entity.rawText,
      entity.barcodeFormat,
      entity.parsedResultType,
      entity.notes,
      entity.displayResult,
      entity.favorite,
      entity.createdBarcodeType,
      entity.createdAt,
      entity.customBarcodeType,
      "",
      -1,
      index
    )
  }

  /**
   * Mutates the Date it is given, so a caller reusing one Date across many entities sees it
   * overwritten on each call. The text is a medium date, a comma, then a short time, in the
   * device's default locale and time zone.
   */
  internal fun withFormattedDate(entity: ScanEntity, date: Date, index: Int): BarcodeModel {
    date.time = entity.createdAt
    val dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + ", " +
      DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
    return BarcodeModel(
      entity.id,
      entity.rawText,
      entity.barcodeFormat,
      entity.parsedResultType,
      entity.notes,
      entity.displayResult,
      entity.favorite,
      entity.createdBarcodeType,
      entity.createdAt,
      entity.customBarcodeType,
      dateString,
      -1,
      index
    )
  }
  //endregion

  //region save image
  /* *******************************************************************************************************
   * Save image to phone gallery
   ******************************************************************************************************* */
  override suspend fun save(text: String, format: BarcodeFormat): ResultState<String> {
    // Runs entirely on ioDispatcher. Any throwable, including a WriterException from encoding, is
    // logged and returned as Error instead of propagating.
    return withContext(ioDispatcher) {
      try {
        val bitmap = encodeBitmap(text, format)

        // From Android Q, scoped storage requires the MediaStore insert with RELATIVE_PATH. Older
        // versions write straight into the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          val contentResolver = context.contentResolver

          val contentValues = ContentValues().apply {
            // The display name is the current time in milliseconds.
            put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis().toString())
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")

            val relativePath = Environment.DIRECTORY_PICTURES + File.separator + "QR code"
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
          }

          // insert returns null when no row can be created; return@withContext ends the whole
          // lambda with an Error and writes nothing.
          val uri: Uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: return@withContext ResultState.Error(NullPointerException())

          // openOutputStream can return null, which is reported the same way as a failed insert.
          val outputStream: OutputStream? = contentResolver.openOutputStream(uri)
          if (outputStream == null) {
            ResultState.Error(NullPointerException())
          } else {
            // PNG is lossless, so the quality argument 100 is ignored by compress.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            with(outputStream) {
              flush()
              close()
            }
            // The success value is the relative folder path shown to the user, not the content Uri
            // of the new image.
            val relativePath = Environment.DIRECTORY_PICTURES + File.separator + "QR code"
            ResultState.Success(relativePath)
          }

        } else {
          //old phones without scoped storage
          val directoryPath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
          val file = File(directoryPath, "QR code")
          // The result of mkdirs is not checked; if the folder is still missing, the
          // FileOutputStream below throws and the catch returns Error.
          if (!file.exists()) file.mkdirs()
          val fileName = System.currentTimeMillis().toString() + ".png"
          val imageFile = File(file, fileName)
          val outputStream = FileOutputStream(imageFile)
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
          outputStream.flush()
          outputStream.close()
          // Scanning the new file lets the gallery index it, because on these versions nothing
          // else registers a file written directly to disk.
          val tellGalleryIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile))
          context.sendBroadcast(tellGalleryIntent)
          ResultState.Success(Environment.DIRECTORY_PICTURES + File.separator + "QR code")
        }
      } catch (throwable: Throwable) {
        Log.wtf("ErrorSavingFile", throwable.toString())
        ResultState.Error(throwable)
      }
    }
  }
  //endregion

  //region Rename barcode
  override suspend fun updateNotes(barcodeId: Long, newName: String) {
    localDataSource.updateNotes(barcodeId = barcodeId, newName = newName)
  }
  //endregion

  //region Delete single
  override suspend fun deleteBarcodeById(barcodeId: Long): Int {
    return localDataSource.deleteBarcodeById(barcodeId = barcodeId)
  }
  //endregion

  //region Delete multiple
  override suspend fun removeFromFavorites(barcodeIds: List<Long>) {
    localDataSource.removeFromFavoritesByBarcodeIds(barcodeIds = barcodeIds)
  }

  override suspend fun deleteByIds(barcodeIds: List<Long>) {
    localDataSource.deleteBarcodeByIds(barcodeIds = barcodeIds)
  }

  override suspend fun addToFavorites(barcodeIds: List<Long>) {
    localDataSource.addToFavoritesByBarcodeIds(barcodeIds = barcodeIds)
  }
  //endregion

  //region set favorite
  override suspend fun updateFavorite(barcodeId: Long, favorite: Boolean) {
    localDataSource.updateFavorite(barcodeId = barcodeId, favorite = favorite)
  }
  //endregion

  //region move favorite
  override suspend fun swapFavorite(fromId: Long, toId: Long) {
    localDataSource.swapFavorite(fromId = fromId, toId = toId)
  }
  //endregion

  /* *******************************************************************************************************
   * Sharing
   ******************************************************************************************************* */

  override suspend fun saveToShare(text: String, format: BarcodeFormat): ResultState<File> {
    return withContext(ioDispatcher) {
      try {
        val bitmap = encodeBitmap(text, format)

        // Writes to the app's cache under images/share.png, a fixed name, so each call overwrites
        // the previous share image.
        val directoryPath: String = context.cacheDir.absolutePath
        val file = File("$directoryPath/images")
        if (!file.exists()) file.mkdirs()
        val fileName = "share.png"
        val imageFile = File(file, fileName)
        val outputStream = FileOutputStream(imageFile)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.flush()
        outputStream.close()

        // Returns the File itself, so the caller can build a share Uri from it.
        ResultState.Success(imageFile)
      } catch (throwable: Throwable) {
        Log.wtf("ErrorSavingFile", throwable.toString())
        ResultState.Error(throwable)
      }
    }
  }

  /* *******************************************************************************************************
   * Encoding
   ******************************************************************************************************* */

  @Throws(WriterException::class)
  private fun encodeBitmap(text: String, format: BarcodeFormat, width: Int = 512, height: Int = 512): Bitmap {
    // Use UTF-8 only when the text has characters beyond Latin-1.
    val characterSet: String? = if (text.any { it > 0xFF.toChar() }) {
      "UTF-8"
    } else {
      // With no character set, the hint map stays null and the encoder uses its default. For
      // example, "café" has no character above 0xFF and gets no hint, while "€" (0x20AC) sets
      // UTF-8.
      null
    }
    var hintMap: EnumMap<EncodeHintType?, Any?>? = null
    if (characterSet != null) {
      hintMap = EnumMap(EncodeHintType::class.java)
      hintMap[EncodeHintType.CHARACTER_SET] = characterSet
    }
    return barcodeEncoder.encodeBitmap(text, format, width, height, hintMap)
  }

  /**
   * A public variant with caller-chosen size: when withCharacterSet is false, no charset hint is
   * sent even for non-Latin-1 text. Errors are returned without being logged.
   */
  override suspend fun encodeBitmap(text: String, format: BarcodeFormat, width: Int, height: Int, withCharacterSet: Boolean): ResultState<Bitmap> {
    return withContext(ioDispatcher) {
      try {
        var characterSet: String? = null
        if (withCharacterSet) {
          // Use UTF-8 only when the text has characters beyond Latin-1.
          characterSet = if (text.any { it > 0xFF.toChar() }) {
            "UTF-8"
          } else {
            null
          }
        }
        var hintMap: EnumMap<EncodeHintType?, Any?>? = null
        if (characterSet != null) {
          hintMap = EnumMap(EncodeHintType::class.java)
          hintMap[EncodeHintType.CHARACTER_SET] = characterSet
        }

        // Width and height go to the encoder as given.
        val bitmap = barcodeEncoder.encodeBitmap(text, format, width, height, hintMap)

        ResultState.Success(bitmap)
      } catch (throwable: Throwable) {
        ResultState.Error(throwable)
      }
    }
  }
}
