// Stand-in for Google Sign-In's GoogleSignInClient (Google's Maven repository is not reachable here).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /**
     * Opens the sign-in screen; it answers with the account's id, email and name as extras.
     */
    public Intent getSignInIntent() {
        GoogleSignIn.requestedServerClientId = options.serverClientId;
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("requests", options.requests.toString());
    }
}
