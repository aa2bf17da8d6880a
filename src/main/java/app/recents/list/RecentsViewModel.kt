/*
 * Holds the history screen's query state. applyFilter waits out the delay, then pushes the filter
 * into appliedFilter together with a new anchor. searchResults switches to a fresh repository
 * stream for each pushed filter and wraps every list that stream emits in a one-shot Event with
 * the filter's text and anchor. Favourite changes run in viewModelScope.
 */
package app.recents.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.barcode.ResultState
import app.barcode.SelectionState
import barcode.repository.BarcodesRepository
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The history list: saved codes under their day headers, narrowed by the search text and the type
 * chips of a [SelectionState].
 */
class RecentsViewModel(val barcodesRepository: BarcodesRepository) : ViewModel() {
    private val appliedFilter = MutableLiveData<Pair<SelectionState, Int>>()
    private var filterJob: Job? = null
    /**
     * Incremented before each push, so the first applied filter carries 1 and each later one a
     * higher number. A screen can therefore tell the latest results from an older filter's.
     */
    private var anchor = 0

    /**
     * One event per query: the rows (DayItem headers and BarcodeModel rows), the search text they
     * were found for, and the anchor, which changes with every filter applied.
     */
    val searchResults: LiveData<Event<Triple<List<Any>, String, Int>>> =
        appliedFilter.switchMap { (filter, anchor) ->
            val text = filter.text
            // Any state other than Success is shown as an empty list.
            barcodesRepository.observeBarcodesAndDayIndexer(filter).map { state ->
                Event(Triple(if (state is ResultState.Success) state.data else emptyList(), text, anchor))
            }
        }

    /**
     * Runs the filter after delayMs; a filter applied meanwhile replaces the waiting one.
     */
    fun applyFilter(filter: SelectionState, delayMs: Long) {
        // Cancelling the waiting job means that three filters applied within delayMs of each other
        // push only the last one.
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            delay(delayMs)
            appliedFilter.value = Pair(filter, ++anchor)
        }
    }

    fun setFavorites(barcodeIds: List<Long>, favorite: Boolean) {
        viewModelScope.launch {
            if (favorite) barcodesRepository.addToFavorites(barcodeIds)
            else barcodesRepository.removeFromFavorites(barcodeIds)
        }
    }
}
