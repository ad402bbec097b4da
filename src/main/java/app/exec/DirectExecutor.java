package app.exec;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that runs the submitted task directly on the calling thread.
 */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(final Runnable command) {
        // Runs synchronously; anything the task throws reaches the caller of execute.
        command.run();
    }
}
