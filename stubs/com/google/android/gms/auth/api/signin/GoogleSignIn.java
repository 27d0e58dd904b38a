// Stand-in for Google Sign-In (Google's Maven repository is not reachable here).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

/**
 * Reads the sign-in screen's answer and remembers the last account signed in. A server auth code
 * is issued for the server client id that the last sign-in screen was opened with.
 */
public final class GoogleSignIn {

    static String requestedServerClientId;
    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            source.setException(new ApiException(12501, "Sign in cancelled"));
            return source.getTask();
        }
        String code = null;
        if (requestedServerClientId != null) {
            code = "4/" + UUID.randomUUID().toString().replace("-", "");
            Log.i("GoogleSignIn", "server auth code for " + requestedServerClientId + ": " + code);
        }
        lastSignedIn = new GoogleSignInAccount(id, data.getStringExtra("email"), data.getStringExtra("name"), code);
        source.setResult(lastSignedIn);
        return source.getTask();
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }
}
