// Stand-in for Google Sign-In's GoogleSignInOptions (Google's Maven repository is not reachable here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the sign-in screen asks the person for.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<>(), null);
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(new ArrayList<>(Collections.singletonList("games")), null);

    final List<String> requests;
    final String serverClientId;

    private GoogleSignInOptions(List<String> requests, String serverClientId) {
        this.requests = requests;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private final List<String> requests;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            requests = new ArrayList<>(options.requests);
            serverClientId = options.serverClientId;
        }

        public Builder requestScopes(Scope scope) {
            requests.add(scope.toString());
            return this;
        }

        /**
         * Unlike the library, there is no check that the id is non-empty or matches an id given
         * earlier; a later id simply replaces the earlier one.
         */
        public Builder requestServerAuthCode(String serverClientId) {
            this.serverClientId = serverClientId;
            requests.add("serverAuthCode");
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            requests.add("idToken");
            return this;
        }

        public Builder requestProfile() {
            requests.add("profile");
            return this;
        }

        public Builder requestEmail() {
            requests.add("email");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requests, serverClientId);
        }
    }
}
