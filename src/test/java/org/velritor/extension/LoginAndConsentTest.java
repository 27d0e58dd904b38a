/*
 * Drives the Facebook login bridge through the permission screen the activity starts, answers that
 * screen with answerScreen, and checks both haxe's calls and the current AccessToken. It then
 * checks that the CMP bridge opens the consent page with a view intent and exports the consent
 * given there as the cmpimport web-view parameter.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.telvinex.railnationworld.AppTestCase;

import java.util.Arrays;

import net.consentmanager.sdk.CMPConsentTool;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginAndConsentTest extends AppTestCase {

    @Test
    public void facebookLoginGivesTokenAndUserUntilLogout() throws Exception {
        FacebookLogin.init(haxe);
        FacebookLogin.logInWithReadPermissions("email,public_profile");
        // The comma-separated permissions arrive as a string list extra on the screen started for
        // a result.
        Intent screen = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList("email", "public_profile"), screen.getStringArrayListExtra("permissions"));
        // RESULT_OK with a userId logs in; onLoginSuccess carries the new current token first,
        // then that user id.
        answerScreen(Activity.RESULT_OK, new Intent().putExtra("userId", "10215478963"));

        AccessToken token = AccessToken.getCurrentAccessToken();
        assertEquals(Arrays.asList("onLoginSuccess[" + token.getToken() + ", 10215478963]"), haxe.calls);
        FacebookLogin.logout();
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void facebookLoginWithoutUserFailsAndCancelSendsNothing() throws Exception {
        FacebookLogin.init(haxe);
        FacebookLogin.logInWithReadPermissions("email");
        // RESULT_OK without a userId yields onLoginError, and the later RESULT_CANCELED adds no
        // call, so exactly one entry is expected.
        answerScreen(Activity.RESULT_OK, null);
        FacebookLogin.logInWithReadPermissions("email");
        answerScreen(Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("onLoginError[]"), haxe.calls);
    }

    @Test
    public void consentGivenOnThePageIsExported() {
        // Before any consent is given, the value after cmpimport= is empty.
        assertEquals("cmpimport=", CMP.getWebViewConsentParams());
        CMP.openCmpConsentToolView();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("delivery.consentmanager.net", page.getData().getHost());

        CMPConsentTool.giveConsent("BOv9wGqOv9wGqAHABBENAq-AAAAqyABAAA");
        assertEquals("cmpimport=BOv9wGqOv9wGqAHABBENAq-AAAAqyABAAA", CMP.getWebViewConsentParams());
    }
}
