// Stand-in for Google Play services' RuntimeExecutionException (Google's Maven repository is not reachable here).
package com.google.android.gms.tasks;

/**
 * Thrown by Task.getResult around the failure of a failed task.
 */
public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
