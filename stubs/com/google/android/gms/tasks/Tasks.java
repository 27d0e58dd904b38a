// Stand-in for Google Play services' Tasks (Google's Maven repository is not reachable here).
package com.google.android.gms.tasks;

import android.os.Looper;

import java.util.concurrent.ExecutionException;

public final class Tasks {

    private Tasks() {
    }

    /**
     * Blocks until the task completes; not allowed on the main thread.
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
        task.waitForCompletion();
        if (task.getException() != null) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
