/*
 * Tests the Firebase extension's remote config, analytics, instance id token, dynamic links, crash
 * reports and traces. Before each test Firebase is initialised from the app's resources by passing
 * a null config. Calls back to Haxe are read from haxe.calls, and library effects from their log
 * tags. JSON inputs use single quotes, which org.json accepts.
 */
package extension.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telvinex.railnationworld.AppTestCase;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class FirebaseTest extends AppTestCase {

    /**
     * Link template whose %s is filled with the domain; its parameter groups hold 2 + 5 + 7 + 3 +
     * 3 = 20 values.
     */
    private static final String LINK = "{'url':'https://example.com/invite?u=1','domain':'%s',"
            + "'androidParameters':{'fallbackUrl':'https://example.com/a','minimumVersion':12},"
            + "'googleAnalyticsParameters':{'campaign':'spring','content':'c','medium':'m','source':'s','term':'t'},"
            + "'iosParameters':{'bundleId':'com.ex','appStoreId':'1','customScheme':'ex','fallbackUrl':'https://example.com/i',"
            + "'ipadBundlerId':'com.ex.pad','ipadFallbackUrl':'https://example.com/p','minimumVersion':'2.0'},"
            + "'itunesConnectAnalyticsParameters':{'affiliateToken':'a','campaignToken':'b','providerToken':'p'},"
            + "'socialMetaTagParameters':{'description':'d','imageUrl':'https://example.com/i.png','title':'Invite'}}";

    @Before
    public void initFromResources() {
        assertTrue(Firebase.initFirebase(haxe, null));
    }

    @Test
    public void initFromJsonNeedsEveryKey() {
        // A JSON config with all six keys initialises, while one with only two keys is refused.
        assertTrue(Firebase.initFirebase(haxe, "{'apiKey':'k','clientID':'p','gcmSenderID':'1','databaseURL':'https://p.firebaseio.com',"
                + "'storageBucket':'p.appspot.com','googleAppID':'1:1:android:1'}"));
        assertFalse(Firebase.initFirebase(haxe, "{'apiKey':'k','clientID':'p'}"));
    }

    @Test
    public void defaultsAreReadUntilFetchedValuesAreActive() throws Exception {
        Firebase.defaultBool("sale", true);
        Firebase.defaultInt("tickets", 3);
        Firebase.defaultString("motd", "hello");
        // Only tickets gets a server value, so after the fetch it reads 12 while sale and motd
        // keep their defaults.
        FirebaseRemoteConfig.setServerValue("tickets", "12");
        Firebase.fetchRemoteConfig();
        idle();

        assertEquals(Arrays.asList("onRemoteConfig[]"), haxe.calls);
        assertTrue(Firebase.getBool("sale"));
        assertEquals(12, Firebase.getLong("tickets"));
        assertEquals("hello", Firebase.getString("motd"));
    }

    @Test
    public void fetchWithNothingNewSucceedsAndWithoutNetworkFails() throws Exception {
        Firebase.fetchRemoteConfig();
        idle();
        // Calls from the first fetch are dropped, so the list checks only the second fetch, which
        // finds nothing new, and the fetch without a network.
        haxe.calls.clear();
        Firebase.fetchRemoteConfig();
        idle();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Firebase.initFirebase(haxe, null);
        Firebase.fetchRemoteConfig();
        idle();
        assertEquals(Arrays.asList("onRemoteConfig[]", "onRemoteConfigFailed[]"), haxe.calls);
    }

    @Test
    public void remoteConfigFallsBackBeforeInit() throws Exception {
        java.lang.reflect.Field config = Firebase.class.getDeclaredField("mFirebaseRemoteConfig");
        config.setAccessible(true);
        // With the config object cleared, as before init, the getters fall back to false, -1 and
        // the empty string, even for tickets, which has a default.
        config.set(null, null);
        Firebase.defaultInt("tickets", 3);
        assertFalse(Firebase.getBool("sale"));
        assertEquals(-1, Firebase.getLong("tickets"));
        assertEquals("", Firebase.getString("motd"));
    }

    @Test
    public void analyticsEventsCarryTheirParameters() {
        Firebase.sendFirebaseAnalyticsEvent("level_up", "{\"level\":\"3\",\"mode\":\"hard\"}");
        // A null parameter string still logs the event, with an empty bundle.
        Firebase.sendFirebaseAnalyticsEvent("tutorial_begin", null);
        Firebase.setUserProperty("tier", "gold");
        Firebase.setUserId("u42");
        // A screen name is logged as a screen_view event whose screen_class is MainActivity.
        Firebase.setScreenName("Shop");
        assertEquals(Arrays.asList("logEvent level_up {level=3, mode=hard}", "logEvent tutorial_begin {}", "setUserProperty tier=gold", "setUserId u42",
                "logEvent screen_view {screen_class=MainActivity, screen_name=Shop}"), logged("FirebaseAnalytics"));
    }

    @Test
    public void instanceIdTokenComesOnlyOffTheMainThread() throws Exception {
        // fromEngine calls from a worker thread, where a token of more than 20 characters comes
        // back and stays the same; called on the main thread, the method gives the empty string.
        String token = fromEngine(Firebase::getInstanceIDToken);
        assertTrue(token.length() > 20);
        assertEquals(token, fromEngine(Firebase::getInstanceIDToken));
        assertEquals("", Firebase.getInstanceIDToken());
    }

    @Test
    public void dynamicLinksHoldEveryParameter() throws Exception {
        String url = new JSONObject(Firebase.createDynamicLink(String.format(LINK, "https://ex.page.link"))).getString("url");
        assertTrue(url, url.startsWith("https://ex.page.link?link=https%3A%2F%2Fexample.com%2Finvite%3Fu%3D1&"));
        // The 21 parts are the link itself plus the 20 template parameters.
        assertEquals(21, url.split("&").length);
        assertTrue(url.contains("amv=12") && url.contains("utm_campaign=spring") && url.contains("imv=2.0") && url.contains("st=Invite"));
        // A link with only url and domain gives the empty string, and a short link without a
        // domain is refused at once.
        assertEquals("", Firebase.createDynamicLink("{'url':'https://example.com','domain':'https://ex.page.link'}"));
        assertFalse(Firebase.createShortDynamicLink("{'url':'https://example.com'}"));
    }

    @Test
    public void shortDynamicLinksReportToTheStatusHandler() throws Exception {
        Firebase.initDynamicLink(haxe);
        assertTrue(Firebase.createShortDynamicLink(String.format(LINK, "https://ex.page.link")));
        assertTrue(Firebase.createShortDynamicLink(String.format(LINK, "ex.page.link")));
        idle();

        JSONObject created = new JSONObject(haxe.calls.get(0).replaceAll("^extension_statusHandler\\[(.*)\\]$", "$1"));
        assertEquals("shortdynamiclink:created", created.getString("type"));
        assertTrue(created.getString("shortLink").matches("https://ex\\.page\\.link/\\w+"));
        // The preview link is expected to be the short link with ?d=1 appended.
        assertEquals(created.getString("shortLink") + "?d=1", created.getString("previewLink"));
        assertTrue(haxe.calls.get(1).contains("shortdynamiclink:error"));
    }

    @Test
    public void crashReportsAndTraces() {
        Firebase.reportError("shop failed");
        assertEquals(Collections.singletonList("log shop failed"), logged("FirebaseCrashlytics"));
        assertThrows(RuntimeException.class, Firebase::forceCrash);

        int first = Firebase.createTrace("load");
        int second = Firebase.createTrace("load");
        assertNotEquals(first, second);
        Firebase.traceStart(second);
        Firebase.traceStop(second);
        // Starting id -1 and stopping an id that was never created log nothing, so only the second
        // trace's run appears, at 0 ms.
        Firebase.traceStart(-1);
        Firebase.traceStop(second + 1);
        assertEquals(Collections.singletonList("trace load ran 0 ms"), logged("FirebasePerformance"));
    }
}
