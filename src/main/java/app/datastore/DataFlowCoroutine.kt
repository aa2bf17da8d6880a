package app.datastore

import androidx.datastore.core.Data
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

internal class DataFlowCoroutine<T>(private val store: SingleProcessDataStore<T>) :
    suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        // This one snapshot decides whether a read is queued and which state is skipped below.
        val initialLocal = store.state.value
        if (initialLocal !is Data) {
            // enqueue an initial read
            val task = SingleProcessDataStore.Message.Read<T>(initialLocal)
            // The Read carries the snapshot so the actor can tell whether a newer read already
            // happened.
            store.actor.offer(task)
        }

        val dataCheck = DataCheckCoroutine<T>(initialLocal)

        // skip the state seen at the start while it is still the current one
        store.state.dropWhile { newVal ->
            dataCheck.invoke(newVal)
        }.collect(MappedFlowCollector(collector))
    }
}
