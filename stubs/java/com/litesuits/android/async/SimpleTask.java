// Stand-in for lite-async's SimpleTask: work on a pooled thread, the result on the main looper.
package com.litesuits.android.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tasks run side by side on an unbounded pool, so a task that never ends holds up no other.
 */
public abstract class SimpleTask<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Runs on the thread that calls execute, before the work starts.
     */
    protected void onPreExecute() {
    }

    protected abstract T doInBackground(Object... params);

    /**
     * Runs on the main looper with doInBackground's result.
     */
    protected void onPostExecute(T t) {
    }

    public void execute() {
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final T result = doInBackground();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
