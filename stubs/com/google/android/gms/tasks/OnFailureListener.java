// Stand-in for Google Play services' OnFailureListener (Google's Maven repository is not reachable here).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
