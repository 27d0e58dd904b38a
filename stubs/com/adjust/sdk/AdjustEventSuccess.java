// Stand-in for the Adjust SDK's AdjustEventSuccess (the maker's Maven repository is not reachable here).
package com.adjust.sdk;

/**
 * The tracking server's answer.
 */
public class AdjustEventSuccess {

    public final String message;

    AdjustEventSuccess(String message) {
        this.message = message;
    }
}
