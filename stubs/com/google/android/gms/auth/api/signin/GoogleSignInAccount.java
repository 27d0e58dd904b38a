// Stand-in for Google Sign-In's GoogleSignInAccount (Google's Maven repository is not reachable here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String displayName;
    private final String serverAuthCode;

    GoogleSignInAccount(String id, String email, String displayName, String serverAuthCode) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.serverAuthCode = serverAuthCode;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
