// Stand-in for Google Play services' OnSuccessListener (Google's Maven repository is not reachable here).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
