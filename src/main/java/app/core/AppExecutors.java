package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executors: ioExecutor for independent blocking work; one disk executor, a single
 * thread, for the draft files, so that their writes, copies and clean-ups run in order.
 */
public final class AppExecutors {
    public static final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    public static final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    public static final Executor diskExecutor = diskIO;
    public static final Executor draftExecutor1 = diskIO;

    private AppExecutors() {}
}
