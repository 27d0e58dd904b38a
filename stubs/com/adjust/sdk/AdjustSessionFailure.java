// Stand-in for the Adjust SDK's AdjustSessionFailure (the maker's Maven repository is not reachable here).
package com.adjust.sdk;

/**
 * The tracking server's answer.
 */
public class AdjustSessionFailure {

    public final String message;

    AdjustSessionFailure(String message) {
        this.message = message;
    }
}
