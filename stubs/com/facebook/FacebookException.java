// Stand-in for the Facebook SDK's FacebookException (the maker's Maven repository is not reachable here).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
