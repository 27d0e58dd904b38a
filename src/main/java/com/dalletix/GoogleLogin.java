/*
 * Runs a Google account sign-in for the Haxe side and returns the account details to it. init
 * wraps the Haxe callback and setup launches the sign-in activity, so init has to run before
 * setup's result comes back. setup asks for the profile scope, email, profile, an ID token and a
 * server auth code, all for the given server client ID. onActivityResult recognises the result by
 * RC_LOGIN and reads the account from the returned intent. It then calls either "onSignInResult"
 * or "onError" on the callback.
 */
package com.dalletix;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import org.velritor.extension.Extension;
import org.velritor.lime.HaxeObject;
import org.velritor.lime.SecureHaxeObject;

public class GoogleLogin extends Extension {

  private static final String TAG = "EXTENSION-GOOGLELOGIN";

  private static SecureHaxeObject callbackObject;
  private static GoogleLogin instance;

  /**
   * Request code tagging the sign-in activity, so onActivityResult can pick its result out from
   * the others.
   */
  private static final int RC_LOGIN = 9003;

  public static void init(HaxeObject callback) {
    callbackObject = new SecureHaxeObject(callback, mainActivity, TAG);
  }

  public static void setup(String serverClientId) {
    final GoogleSignInOptions gso = new GoogleSignInOptions
        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestScopes(new Scope("profile"))
        .requestServerAuthCode(serverClientId)
        .requestIdToken(serverClientId)
        .requestProfile()
        .requestEmail()
        .build();
    // Each call builds a new client and overwrites the static field declared below; here it is
    // used only to obtain the sign-in intent.
    mGoogleSignInClient = GoogleSignIn.getClient(mainActivity, gso);

    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
    mainActivity.startActivityForResult(signInIntent, RC_LOGIN);
  }

  private static GoogleSignInClient mGoogleSignInClient;

  public GoogleLogin() {
    super();
    instance = this;
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results for other request codes are ignored, yet the method still returns true.
    if (requestCode == RC_LOGIN) {
      // The Task returned from this call is always completed, no need to attach
      // a listener.
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      try {
        // getResult throws ApiException when the sign-in did not succeed, which sends control to
        // the catch block.
        GoogleSignInAccount account = task.getResult(ApiException.class);
        onSignInResult(account);
      } catch (ApiException e) {
        Log.w(TAG, "Sign-in failed", e);
        // Haxe receives the exception's toString text, which carries the API status.
        callbackObject.call1("onError", e.toString());
      }
    }
    return true;
  }

  /**
   * Forwards four strings in a fixed order (server auth code, account ID, email, display name), so
   * the Haxe "onSignInResult" handler must take its arguments in that order.
   */
  private void onSignInResult(GoogleSignInAccount account) {
    // Get the server auth code.
    String serverAuthCode = account.getServerAuthCode();
    String accountId = account.getId();
    String email = account.getEmail();
    String name = account.getDisplayName();
    // Pass the account details to the Haxe callback.

    callbackObject.call4("onSignInResult", serverAuthCode, accountId, email, name);
  }

  @Override
  public void onDestroy() {
  }
}
