// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (Google Play services tasks, not served by a reachable registry).
package com.google.android.gms.tasks;

/**
 * The producer side of a Task: the one who finishes the work sets its result.
 */
public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.setResult(result);
    }
}
