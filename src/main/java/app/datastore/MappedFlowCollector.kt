/*
 * Turns a flow of store states into a flow of plain values: Data passes its value downstream,
 * while ReadException and Final rethrow their stored exception, ending collection.
 */
package app.datastore

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.Unspecified
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlowCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<State<T>> {
    override suspend fun emit(value: State<T>) {
        when (value) {
            is ReadException -> {
                throw value.exception
            }
            is Final -> {
                throw value.exception
            }
            is Data -> {
                downstream.emit(value.value)
            }
            // An Unspecified state has no value to emit, so it fails with IllegalStateException
            // instead of emitting anything.
            Unspecified -> {
                error(
                    "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?" +
                            "component=907884&template=1466542"
                )
            }
        }
    }
}
