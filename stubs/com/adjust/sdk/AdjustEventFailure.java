// Stand-in for the Adjust SDK's AdjustEventFailure (the maker's Maven repository is not reachable here).
package com.adjust.sdk;

/**
 * The tracking server's answer.
 */
public class AdjustEventFailure {

    public final String message;

    AdjustEventFailure(String message) {
        this.message = message;
    }
}
