// Stand-in for Google Play services Tasks: called with the task once it has completed, whether it succeeded or failed.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
