// Stand-in for the Facebook SDK's LoginManager (the maker's Maven repository is not reachable here).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

/**
 * Opens the login screen; the person's answer comes back through the CallbackManager. An answer
 * with a user id makes a new current access token.
 */
public class LoginManager {

    static final int LOGIN_REQUEST_CODE = 0xFB01;

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String userId = data == null ? null : data.getStringExtra("userId");
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (userId == null) {
                callback.onError(new FacebookException("The login screen returned no user"));
            } else {
                AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""), userId);
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent screen = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(screen, LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        Log.i("LoginManager", "logOut");
        AccessToken.setCurrentAccessToken(null);
    }
}
