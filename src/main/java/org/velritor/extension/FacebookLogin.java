/*
 * Connects Facebook login to a Haxe callback object. `init` stores the HaxeObject that receives
 * results. `onCreate` initializes the SDK, creates the CallbackManager and registers a login
 * callback on the shared LoginManager. `logInWithReadPermissions` starts a login, and
 * `onActivityResult` feeds the returned activity result into the CallbackManager, which triggers
 * that callback. `onCreate` has to run before login, logout or activity results, since they use
 * the managers it sets.
 */
package org.velritor.extension;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.velritor.lime.HaxeObject;

public class FacebookLogin extends Extension {

    // Types
    private static Object[] sObj;
    /**
     * The posted Runnables read these static fields when they run on the UI thread, not when they
     * are posted.
     */
    private static String sMethodType;
    private static HaxeObject sCallback;
    private static LoginManager sLoginManager;
    private static CallbackManager sCallbackManager;

    //////////////////////////////////////////////////////////////////////////
    // Init
    /////

    public static void init(final HaxeObject callback) {
        sCallback = callback;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // The SDK is initialized before the CallbackManager and LoginManager are created.
        FacebookSdk.sdkInitialize(Extension.mainContext);

        // Facebook login
        sCallbackManager = CallbackManager.Factory.create();
        sLoginManager = LoginManager.getInstance();

        sLoginManager.registerCallback(sCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Haxe receives a two-element array holding the token string and then the user id,
                // both read from the current access token rather than from loginResult.
                callHaxeWrapper("onLoginSuccess", new Object[] {
                    AccessToken.getCurrentAccessToken().getToken(),
                    AccessToken.getCurrentAccessToken().getUserId()
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                // Errors reach Haxe by method name alone through call0, with no arguments.
                callHaxeWrapper("onLoginError", null);
            }
        });
    }

    //////////////////////////////////////////////////////////////////////////
    // wrapper
    /////

    private static void callHaxeWrapper(final String methodType, final Object[] obj) {
        sMethodType = methodType;

        // A null array selects call0 and a non-null one selects call with the array.
        if(obj == null)
        {
            Extension.mainActivity.runOnUiThread(new Runnable()
               {
                    public void run()
                    {
                       sCallback.call0(sMethodType);
                    }
               }
            );
        }
        else
        {
            sObj = obj;

            Extension.mainActivity.runOnUiThread(new Runnable()
               {
                    public void run()
                    {
                       sCallback.call( sMethodType, sObj );
                    }
               }
            );
        }
    }

    private static List<String> breakParamString(String params) {
        // For example, "email,public_profile" gives ["email", "public_profile"]. Spaces are not
        // trimmed, so "email, public_profile" keeps " public_profile".
        return Arrays.asList(params.split(","));
    }

    /**
     * The argument is split on commas rather than parsed as JSON.
     */
    public static void logInWithReadPermissions(final String json) {
        try {
            sLoginManager.logInWithReadPermissions(Extension.mainActivity, breakParamString(json));
        } catch (Exception e) {
            // Any exception thrown while starting the login is reported to Haxe as onLoginError.
            callHaxeWrapper("onLoginError", null);
        }
    }

    public static void logout() {
        sLoginManager.logOut();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded so the registered FacebookCallback fires; the superclass's
        // return value is passed back.
        sCallbackManager.onActivityResult(requestCode, resultCode, data);
        return super.onActivityResult(requestCode, resultCode, data);
    }
}
