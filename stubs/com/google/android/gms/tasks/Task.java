// Stand-in for Google Play services' Task (Google's Maven repository is not reachable here).
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous operation, completed once through a TaskCompletionSource.
 * Listeners run on the main thread after completion.
 */
public class Task<TResult> {

    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    synchronized void complete(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable listener : waiting) {
            post(listener);
        }
        waiting.clear();
        notifyAll();
    }

    synchronized void waitForCompletion() throws InterruptedException {
        while (!complete) {
            wait();
        }
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public synchronized <X extends Throwable> TResult getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    /**
     * The activity is ignored here; the library drops the listener when that activity stops.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public <R> Task<R> continueWith(final Continuation<TResult, R> continuation) {
        final TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(() -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    private synchronized void whenComplete(Runnable listener) {
        if (complete) {
            post(listener);
        } else {
            waiting.add(listener);
        }
    }

    private static void post(Runnable listener) {
        new Handler(Looper.getMainLooper()).post(listener);
    }
}
