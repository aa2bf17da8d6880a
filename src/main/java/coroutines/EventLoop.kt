package coroutines

import kotlinx.coroutines.internal.ArrayQueue

internal abstract class EventLoop : CoroutineDispatcher() {
    /**
     * Use count of this event loop. Unconfined uses are counted in steps of 2^32, all other uses in steps of 1.
     */
    @JvmField var useCount: Long = 0

    /** Set by a use that is not unconfined; once [useCount] drops to zero, [shutdown] is called. */
    @JvmField var shutdownRequested = false

    private var queue: ArrayQueue<DispatchedTask<*>>? = null

    open fun shutdown() {}

    fun incrementUseCount(unconfined: Boolean = false) {
        // Unconfined uses count in the upper 32 bits so both kinds share one Long; one unconfined
        // plus two other uses gives 2^32 + 2.
        useCount += if (unconfined) (1L shl 32) else 1L
        // Only a use that is not unconfined ever arms shutdown.
        if (!unconfined) shutdownRequested = true
    }

    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= if (unconfined) (1L shl 32) else 1L
        // Any remaining use of either kind keeps the loop alive.
        if (useCount > 0L) return
        if (shutdownRequested) shutdown()
    }

    /**
     * Runs the next queued task, if any. Returns `0` when a task was run or [Long.MAX_VALUE] when the queue was empty.
     */
    internal open fun nextEventTime(): Long {
        if (!runNextTask()) return Long.MAX_VALUE
        return 0L
    }

    /**
     * Takes the next task from the queue and runs it. Returns `true` if a task was run or `false` otherwise.
     */
    internal fun runNextTask(): Boolean {
        val task = queue?.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    /**
     * Appends the given [task] to the queue, creating the queue on first use.
     */
    internal fun enqueueTask(task: DispatchedTask<*>) {
        // The queue is allocated only once a task is first enqueued.
        val queue = queue ?: ArrayQueue<DispatchedTask<*>>().also { queue = it }
        queue.addLast(task)
    }
}
