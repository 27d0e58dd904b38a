// Stand-in for the Adjust SDK's AdjustSessionSuccess (the maker's Maven repository is not reachable here).
package com.adjust.sdk;

/**
 * The tracking server's answer.
 */
public class AdjustSessionSuccess {

    public final String message;

    AdjustSessionSuccess(String message) {
        this.message = message;
    }
}
