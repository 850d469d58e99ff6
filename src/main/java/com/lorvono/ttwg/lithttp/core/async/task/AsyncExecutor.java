package com.lorvono.ttwg.lithttp.core.async.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread and hands its result back on the main thread.
 */
public final class AsyncExecutor {

    private static final String TAG = "AsyncExecutor";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "lithttp-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private AsyncExecutor() {
    }

    /** Runs task.doInBackground() on a worker thread, then task.onPostExecute(result) on the main thread. */
    public static <T> void execute(final AsyncTask2<T> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T value;
                try {
                    value = task.doInBackground();
                } catch (RuntimeException e) {
                    Log.e(TAG, "background work failed", e);
                    value = null;
                }
                final T result = value;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        });
    }

    /**
     * Work for AsyncExecutor: doInBackground runs on a worker thread, onPostExecute gets its result
     * on the main thread.
     */
    public abstract static class AsyncTask2<T> {

        protected abstract T doInBackground();

        protected void onPostExecute(T result) {
        }
    }
}
