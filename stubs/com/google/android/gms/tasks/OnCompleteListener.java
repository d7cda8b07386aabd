// Stand-in for Play services' task listener (Firebase answers through it).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
