/*
 * Forwards tasks to a delegate executor unless the shutdown flag is set, in which case they are
 * dropped without error. Each accepted task is wrapped in a GuardedRunnable given 3, this executor
 * and the task.
 */
package app.executor;

import tasks.GuardedRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ShutdownGuardExecutor implements Executor {
    public final Executor delegate;
    public final AtomicBoolean shutdown = new AtomicBoolean();

    public ShutdownGuardExecutor(ExecutorService executorService) {
        this.delegate = executorService;
    }

    public final boolean isShutdown() {
        return shutdown.get();
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // The flag is checked only at submission; tasks already handed to the delegate still run.
        if (shutdown.get()) {
            return;
        }
        delegate.execute(new GuardedRunnable(3, this, runnable));
    }
}
