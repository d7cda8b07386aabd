// Stand-in for Play services' TaskCompletionSource: makes the task that a caller completes by hand.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private Task<TResult> task = Task.forException(new IllegalStateException("The task is not complete"));

    public void setResult(TResult result) {
        task = Task.forResult(result);
    }

    public Task<TResult> getTask() {
        return task;
    }
}
