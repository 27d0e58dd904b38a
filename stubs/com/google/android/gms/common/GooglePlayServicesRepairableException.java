// Stand-in for Play services' GooglePlayServicesRepairableException (Google's Maven repository is not reachable here).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
