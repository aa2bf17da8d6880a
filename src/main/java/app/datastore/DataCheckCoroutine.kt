/*
 * Predicate that returns true while a new state is the very instance captured at construction, and
 * only when that captured state is neither Data nor Final.
 */
package app.datastore

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.State

internal class DataCheckCoroutine<T>(private val value: State<T>) : (State<T>) -> Boolean {
    override fun invoke(newState: State<T>): Boolean {
        var result = false
        if (value !is Data && value !is Final) {
            result = newState === value
        }
        return result
    }
}
