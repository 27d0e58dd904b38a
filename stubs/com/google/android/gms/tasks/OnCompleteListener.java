// Stand-in for Google Play services' OnCompleteListener (Google's Maven repository is not reachable here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
