/*
 * Exposes Play Games sign-in and achievements to a Haxe callback object, which init must set
 * before any result arrives. signIn launches the games sign-in activity under RC_LOGIN.
 * onActivityResult turns that result into a success or failure call and reports when the
 * achievements screen opened by showUI closes. reveal, unlock, showUI and loadAchievements each
 * fetch the last signed-in account and do nothing when there is none, so they depend on an earlier
 * successful sign-in. None of them reports failures except loadAchievements.
 */
package com.dalletix.gameservices;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import org.velritor.extension.Extension;
import org.velritor.lime.HaxeObject;
import org.velritor.lime.SecureHaxeObject;

public class GameServices extends Extension {

  private static final String TAG = "EXTENSION-GAMESERVICES";

  private static SecureHaxeObject callbackObject;
  private static GameServices instance;

  /**
   * The two request codes differ, so onActivityResult can tell a sign-in result from the return of
   * the achievements screen.
   */
  private static final int RC_LOGIN = 9004;
  private static final int RC_ACHIEVEMENT_UI = 9005;

  public static void init(HaxeObject callback) {
    callbackObject = new SecureHaxeObject(callback, mainActivity, TAG);
  }

  public GameServices() {
    super();
    instance = this;
  }

  @Override
  public boolean onActivityResult(int requestCode, final int resultCode,
                                  final Intent data) {
    if (requestCode == RC_LOGIN) {
      // The Task returned from this call is always completed, no need to attach
      // a listener.
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      try {
        // The account itself is not used; the call matters only because it throws ApiException
        // when sign-in failed.
        GoogleSignInAccount account = task.getResult(ApiException.class);
        callbackObject.call0("onSignInSuccess");
      } catch (ApiException e) {
        // The message is passed to Haxe as it is and may be null.
        String message = e.getMessage();
        Log.w(TAG, "Sign-in failed " + message);
        callbackObject.call1("onSignInFailed", message);
      }
    } else if (requestCode == RC_ACHIEVEMENT_UI) {
      // Sent whatever the result code, whenever the achievements screen started by showUI returns.
      callbackObject.call0("onAchievementsUIClosed");
    }
    return true;
  }

  public static void signIn() {

    // Uses only the default games sign-in options. The client is local to this call and never
    // stored, so every call builds a fresh one.
    final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
        GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();

    final GoogleSignInClient client = GoogleSignIn.getClient(mainActivity, gso);

    final Intent signInIntent = client.getSignInIntent();
    mainActivity.startActivityForResult(signInIntent, RC_LOGIN);
  }

  public static void reveal(String achievementId) {
    final GoogleSignInAccount signedInAccount =
        GoogleSignIn.getLastSignedInAccount(mainActivity);

    if (signedInAccount != null) {
      final AchievementsClient achClient =
      Games.getAchievementsClient(mainActivity, signedInAccount);

      // Neither the outcome of reveal nor that of unlock below is reported back to Haxe.
      achClient.reveal(achievementId);
    }
  }

  public static void unlock(String achievementId) {
    final GoogleSignInAccount signedInAccount =
        GoogleSignIn.getLastSignedInAccount(mainActivity);

    if (signedInAccount != null) {
      final AchievementsClient achClient =
      Games.getAchievementsClient(mainActivity, signedInAccount);

      achClient.unlock(achievementId);
    }
  }

  public static void showUI() {
    final GoogleSignInAccount signedInAccount =
        GoogleSignIn.getLastSignedInAccount(mainActivity);

    if (signedInAccount != null) {
      final AchievementsClient achClient =
      Games.getAchievementsClient(mainActivity, signedInAccount);

      // Only the success path is handled, so if the intent cannot be obtained, no screen opens and
      // Haxe never receives "onAchievementsUIClosed".
      achClient.getAchievementsIntent().addOnSuccessListener(
          new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
              mainActivity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
            }
          });
    }
  }

  /**
   * forceReload is passed straight to load, which decides whether to fetch fresh data or may use
   * cached data.
   */
  public static void loadAchievements(final boolean forceReload) {
    final GoogleSignInAccount signedInAccount =
        GoogleSignIn.getLastSignedInAccount(mainActivity);
    if (signedInAccount != null) {

      final AchievementsClient achClient =
      Games.getAchievementsClient(mainActivity, signedInAccount);

      achClient.load(forceReload)
          .addOnSuccessListener(
              new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
                @Override
                public void onSuccess(AnnotatedData<AchievementBuffer> result) {
                  final AchievementBuffer list = result.get();
                  Log.d(TAG, "Received " + list.getCount() + " achievements");

                  // Each achievement is sent as its ID and integer state, one "addAchievement"
                  // call at a time, before the final "onAchievementsLoaded".
                  for (Achievement ach : list) {
                    callbackObject.call2("addAchievement",
                                         ach.getAchievementId(), ach.getState());
                  }
                  // Released only after the loop, because the achievement objects read above are
                  // backed by this buffer.
                  list.release();
                  callbackObject.call0("onAchievementsLoaded");
                }
              })
          .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception err) {
              // The exception is dropped, so Haxe learns only that loading failed.
              callbackObject.call0("onAchievementsError");
            }
          });
    }
  }

  @Override
  public void onDestroy() {}
}
