/*
 * Handles each message from the data store's actor queue: Read messages load the data only when
 * the current state still needs it, and Update messages go straight to the store's handleUpdate.
 */
package app.datastore

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.Unspecified

internal class ActorCoroutine<T>(private val store: SingleProcessDataStore<T>) :
    suspend (SingleProcessDataStore.Message<T>) -> Unit {
    override suspend fun invoke(task: SingleProcessDataStore.Message<T>) {
        when (task) {
            is SingleProcessDataStore.Message.Read -> {
                val state = store.state.value
                when (state) {
                    is Data -> {
                        // already initialized, nothing to read
                    }
                    is ReadException -> {
                        // Identity check: the read is retried only if the failure seen when the
                        // task was queued is still current; a newer ReadException means another
                        // read already ran.
                        if (state === task.currentState) {
                            store.readAndInit()
                        } else {
                            // there was a read since we started this task so this Read is not needed
                            // anymore.
                        }
                    }
                    Unspecified -> {
                        store.readAndInit()
                    }
                    is Final -> {
                        // Once the store is Final no further reads are allowed, so this throws
                        // IllegalStateException.
                        error("Can't read in final state.")
                    }
                }
            }
            is SingleProcessDataStore.Message.Update -> {
                store.handleUpdate(task)
            }
        }
    }
}
