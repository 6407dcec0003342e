// Stand-in for com.google.android.gms.tasks.Task (Google Play services tasks, not served by a reachable registry).
package com.google.android.gms.tasks;

/**
 * The result of an asynchronous call, completed once by its TaskCompletionSource.
 */
public final class Task<T> {
    private boolean complete;
    private T result;

    Task() {
    }

    synchronized void setResult(T value) {
        // Play services throws DuplicateTaskCompletionException, an IllegalStateException, here.
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        return result;
    }
}
