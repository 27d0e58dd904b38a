/*
 * Tests Google sign-in, Play Games sign-in and achievements, and the rating dialog through the
 * running activity. Screens that the extensions start for a result are answered with answerScreen,
 * and the tests check the request code it returns. account() builds the extras such a screen gives
 * back. Callbacks are read from haxe.calls in order.
 */
package com.dalletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalletix.gameservices.GameServices;
import com.telvinex.railnationworld.AppTestCase;

import java.util.Arrays;

import org.junit.Test;
import org.velritor.extension.AppRating;

public class PlayGamesTest extends AppTestCase {

    /**
     * Builds the id, email and name extras that a finished account screen returns.
     */
    private static Intent account(String id) {
        return new Intent().putExtra("id", id).putExtra("email", "anna@example.com").putExtra("name", "Anna");
    }

    @Test
    public void googleLoginGivesTheAccountWithAServerAuthCode() throws Exception {
        GoogleLogin.init(haxe);
        GoogleLogin.setup("1234-abc.apps.googleusercontent.com");
        assertEquals(9003, answerScreen(Activity.RESULT_OK, account("107691")));
        // The first field must be a server auth code starting with 4/ and followed by word
        // characters; the message argument makes a failure show the actual call.
        assertTrue(haxe.calls.get(0), haxe.calls.get(0).matches("onSignInResult\\[4/\\w+, 107691, anna@example.com, Anna\\]"));

        GoogleLogin.setup("1234-abc.apps.googleusercontent.com");
        answerScreen(Activity.RESULT_CANCELED, null);
        // A cancelled screen is expected to come back as ApiException text with status 12501.
        assertEquals("onError[com.google.android.gms.common.api.ApiException: 12501: Sign in cancelled]", haxe.calls.get(1));
    }

    @Test
    public void achievementsOfTheSignedInPlayer() throws Exception {
        GameServices.init(haxe);
        GameServices.signIn();
        assertEquals(9004, answerScreen(Activity.RESULT_OK, account("player-1")));
        GameServices.reveal("ach_first_train");
        GameServices.unlock("ach_first_route");
        // After this, ach_first_route is expected with 0 although it was unlocked first, and
        // ach_first_train, only revealed, with 1.
        GameServices.reveal("ach_first_route");
        GameServices.loadAchievements(false);
        idle();
        GameServices.showUI();
        idle();
        assertEquals(9005, answerScreen(Activity.RESULT_CANCELED, null));

        assertEquals(Arrays.asList("onSignInSuccess[]", "addAchievement[ach_first_train, 1]", "addAchievement[ach_first_route, 0]",
                "onAchievementsLoaded[]", "onAchievementsUIClosed[]"), haxe.calls);
    }

    @Test
    public void cancelledGamesSignInFails() throws Exception {
        GameServices.init(haxe);
        GameServices.signIn();
        answerScreen(Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("onSignInFailed[12501: Sign in cancelled]"), haxe.calls);
    }

    @Test
    public void ratingCompletes() throws Exception {
        AppRating.init(haxe);
        AppRating.showDialog();
        idle();
        assertEquals(Arrays.asList("onRatingComplete[]"), haxe.calls);
    }
}
