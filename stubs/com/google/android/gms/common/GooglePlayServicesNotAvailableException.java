// Stand-in for Play services' GooglePlayServicesNotAvailableException (Google's Maven repository is not reachable here).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}
