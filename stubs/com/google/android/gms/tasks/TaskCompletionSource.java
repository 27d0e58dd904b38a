// Stand-in for Google Play services' TaskCompletionSource (Google's Maven repository is not reachable here).
package com.google.android.gms.tasks;

/**
 * Completes the Task it holds, once, with a result or a failure.
 */
public class TaskCompletionSource<TResult> {

    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
