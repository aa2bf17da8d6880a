/*
 * Turns DAO rows into what the screens show. The three list mappers each start a liveData block
 * that runs a collector over one emitted result. The helpers below format each row's date through
 * DefaultBarcodesRepository. collectDayIndexedBarcodesData adds a day header whenever the date
 * text changes between consecutive rows.
 */
package barcode.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.barcode.BarcodeModel
import app.barcode.DayItem
import app.barcode.ResultState
import app.barcodes.local.ScanEntity
import java.text.DateFormat
import java.util.Date

class AllBarcodesMapper(private val repository: DefaultBarcodesRepository) :
  (ResultState<List<ScanEntity>>) -> LiveData<ResultState<List<BarcodeModel>>> {
  /**
   * The liveData builder runs the collector only while the result has an active observer.
   */
  override fun invoke(result: ResultState<List<ScanEntity>>) =
    liveData { ObserveFavoritesCollector(result, repository).collect(this) }
}

class BarcodesByIdsMapper(private val repository: DefaultBarcodesRepository) :
  (ResultState<List<ScanEntity>>) -> LiveData<ResultState<List<BarcodeModel>>> {
  override fun invoke(result: ResultState<List<ScanEntity>>) =
    liveData { ObserveBarcodesByIdsCollector(result, repository).collect(this) }
}

class SearchBarcodesMapper(private val repository: DefaultBarcodesRepository) :
  (ResultState<List<ScanEntity>>) -> LiveData<ResultState<List<Any>>> {
  override fun invoke(result: ResultState<List<ScanEntity>>) =
    liveData { ObserveBarcodesAndDayIndexCollector(result, repository).collect(this) }
}

/**
 * A deleted row reads as null and comes out as an Error.
 */
class BarcodeByIdMapper(private val repository: DefaultBarcodesRepository) :
  (ScanEntity?) -> ResultState<BarcodeModel> {
  override fun invoke(entity: ScanEntity?): ResultState<BarcodeModel> =
    if (entity == null) ResultState.Error(NoSuchElementException())
    else ResultState.Success(repository.withFormattedDate(entity, Date(), 0))
}

/**
 * The rows in their order, each with its formatted date and its index.
 */
fun collectDateGrid(repository: DefaultBarcodesRepository, scanEntities: List<ScanEntity>): List<BarcodeModel> {
  // One Date object is shared by all rows and passed to withFormattedDate together with each row's
  // position.
  val date = Date()
  return scanEntities.mapIndexed { index, entity -> repository.withFormattedDate(entity, date, index) }
}

/**
 * The rows (newest first) with a DayItem before each day's first row; every row's
 * dayIndexerPosition is its header's index in the returned list.
 */
fun collectDayIndexedBarcodesData(repository: DefaultBarcodesRepository, scanEntities: List<ScanEntity>): List<Any> {
  val items = ArrayList<Any>()
  val date = Date()
  var lastDay: String? = null
  var headerIndex = -1
  for (entity in scanEntities) {
    date.time = entity.createdAt
    // The full local date text is both the grouping key and the header label, and rows share a
    // header only when they are consecutive. Rows at 9:00 and 8:00 today followed by one from
    // yesterday give header, row, row, header, row.
    val day = DateFormat.getDateInstance(DateFormat.FULL).format(date)
    if (day != lastDay) {
      lastDay = day
      // The header's index is read before the header is added, so in that example the headers sit
      // at 0 and 3.
      headerIndex = items.size
      items.add(DayItem(day))
    }
    // Each model's own index is items.size before it is added, which is 1, 2 and 4 in that
    // example.
    val model = repository.withFormattedDate(entity, date, items.size)
    model.dayIndexerPosition = headerIndex
    items.add(model)
  }
  return items
}
