/*
 * Bundles the executors for disk, network and main-thread work; the no-argument constructor builds
 * default ones, the other takes any executors, such as test doubles.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds the executors for disk work, network work and the main thread.
 */
public class AppExecutors {

    public final Executor diskIO;


    public final Executor networkIO;

    public final Executor mainThread;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public AppExecutors() {
        // One disk thread runs tasks in submission order; network gets three threads.
        this(Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    public static class MainThreadExecutor implements Executor {
        public Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Queues the task on the main looper; it never runs inline.
            mainThreadHandler.post(command);
        }
    }

}
