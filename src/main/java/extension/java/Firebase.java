/*
 * Exposes static entry points that a Haxe layer calls to drive Firebase: app setup, Remote Config
 * fetch and lookup, Analytics events and user data, the messaging token, Dynamic Links,
 * Crashlytics logs and Performance traces. initFirebase stores the Haxe callback and fills the
 * shared static Remote Config and Analytics fields, so it has to run before the other calls. The
 * Remote Config helpers fall back to fixed values while their instance is null, but
 * setUserProperty, setUserId and setScreenName use the Analytics field directly. Asynchronous
 * results reach Haxe on the UI thread: Remote Config results go through callback, and short links
 * go through the object given to initDynamicLink.
 */
package extension.java;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.velritor.extension.Extension;
import org.velritor.lime.HaxeObject;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in static fields, so every call in the process shares one set of Firebase
 * handles and one Haxe callback.
 */
public class Firebase extends Extension {

    private static final String TAG = "extension.java.Firebase";
    /**
     * Receives onRemoteConfig and onRemoteConfigFailed; it is set by initFirebase, which therefore
     * has to precede fetchRemoteConfig.
     */
    private static HaxeObject callback;
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static boolean devMode;
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Performance traces indexed by the id that createTrace returns; entries are only ever
     * appended, so an id keeps pointing at the same trace.
     */
    private static ArrayList<Trace> traces = new ArrayList<Trace>();

    /**
     * Returns false only when configStr is given and is either not valid JSON or lacks one of the
     * six keys read below, since getString throws JSONException for a missing key. With a null
     * configStr the options come from the app's resources.
     */
    public static boolean initFirebase(final HaxeObject object, final String configStr) {
        callback = object;

        FirebaseOptions options = FirebaseOptions.fromResource(Extension.mainContext);
        if( configStr != null ) {
            try {
                JSONObject jo = new JSONObject(configStr);

                // The JSON key clientID feeds the project id, and googleAppID feeds the
                // application id.
                options = new FirebaseOptions.Builder()
                        .setApiKey(jo.getString("apiKey"))
                        .setProjectId(jo.getString("clientID"))
                        .setGcmSenderId(jo.getString("gcmSenderID"))
                        .setDatabaseUrl(jo.getString("databaseURL"))
                        .setStorageBucket(jo.getString("storageBucket"))
                        .setApplicationId(jo.getString("googleAppID"))
                        .build();
            } catch (JSONException e) {
                // Returning here leaves FirebaseApp uninitialized and the static instances
                // unchanged, although callback has already been replaced.
                return false;
            }
        }
        // Has to come before the getInstance calls below, which use this default app.
        FirebaseApp.initializeApp(Extension.mainContext, options);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Extension.mainContext);
        // Obtain the FirebaseRemoteConfig instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Apply default Remote Config settings.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        // The settings update is asynchronous and its Task is not awaited, so initFirebase returns
        // true before it completes.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        return true;
    }

    /**
     * Runs a two-step async chain: fetch, then activate on success. The final success and each
     * failure path post exactly one call to the Haxe callback on the UI thread.
     */
    public static void fetchRemoteConfig() {
        // Values fetched less than 3600 s ago are served from the cache instead of the network.
        long cacheExpiration = 3600; // 1 hour in seconds.

        final Task<Void> fetchConfig = mFirebaseRemoteConfig.fetch(cacheExpiration);
        // Passing the activity scopes the listener to it, so the listener is dropped when that
        // activity stops.
        fetchConfig.addOnCompleteListener(Extension.mainActivity,
            new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // A failed fetch skips activation and reports onRemoteConfigFailed straight
                    // away.
                    if( task.isSuccessful() ) {
                        final Task<Boolean> activateTask = mFirebaseRemoteConfig.activate();
                        activateTask.addOnCompleteListener(Extension.mainActivity, new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Task<Boolean> task) {
                                // activate() yields false when there was nothing new to activate.
                                // The fetched values are then already active, so that is reported
                                // as onRemoteConfig too.
                                if( task.isSuccessful() ) {
                                    // Moves to the UI thread before calling into Haxe.
                                    Extension.mainActivity.runOnUiThread(new Runnable() {
                                    public void run() { callback.call0("onRemoteConfig"); }
                                    });
                                } else {
                                    Extension.mainActivity.runOnUiThread(new Runnable() {
                                        public void run() { callback.call0("onRemoteConfigFailed"); }
                                    });
                                }
                            }
                        });
                    } else {
                        Extension.mainActivity.runOnUiThread(new Runnable() {
                        public void run() { callback.call0("onRemoteConfigFailed"); }
                        });
                    }
                }
        });
    }

    public static void setDeepLinkURLScheme(String scheme) {
        // No-op on Android.
    }

    /**
     * Ignored until initFirebase has set the Remote Config instance. The one-entry default map is
     * applied asynchronously and not awaited; defaultInt and defaultString follow the same path.
     */
    public static void defaultBool(String key, boolean _default) {
        if( mFirebaseRemoteConfig != null ) {
            Map<String, Object> defaults = new HashMap<>();
            defaults.put(key, _default);
            mFirebaseRemoteConfig.setDefaultsAsync(defaults);
        }
    }

    public static void defaultInt(String key, int _default) {
        if( mFirebaseRemoteConfig != null ) {
            Map<String, Object> defaults = new HashMap<>();
            defaults.put(key, _default);
            mFirebaseRemoteConfig.setDefaultsAsync(defaults);
        }
    }

    public static void defaultString(String key, String _default) {
        if( mFirebaseRemoteConfig != null ) {
            Map<String, Object> defaults = new HashMap<>();
            defaults.put(key, _default);
            mFirebaseRemoteConfig.setDefaultsAsync(defaults);
        }
    }

    /**
     * Before initFirebase these getters return false, -1 and the empty string. After it, Remote
     * Config supplies its own static defaults for unknown keys.
     */
    public static boolean getBool(String key) {
        if( mFirebaseRemoteConfig != null )
            return mFirebaseRemoteConfig.getBoolean(key);
        return false;
    }


    public static long getLong(String key) {
        if( mFirebaseRemoteConfig != null )
            return mFirebaseRemoteConfig.getLong(key);
        // -1 marks the uninitialized case, which differs from the 0 that Remote Config gives for
        // an unknown key.
        return -1;
    }

    public static String getString(String key) {
        if( mFirebaseRemoteConfig != null )
            return mFirebaseRemoteConfig.getString(key);
        return "";
    }

    public static void developerMode(boolean isDev) {
        devMode  = isDev;
    }

    /**
     * Parses a flat JSON object into string pairs. Gson returns null for a null or empty payload
     * and throws on malformed JSON or on nested objects and arrays.
     */
    private static Map<String, String> getPayloadFromJson(String payload) {
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(payload, type);
    }

    private static Bundle getFirebaseAnalyticsBundleFromJson(String payload) {
        Map<String, String> data = getPayloadFromJson(payload);

        // Convert and add to a Bundle for Firebase Analytics. An empty or null payload gives
        // no parameters.
        Bundle params = new Bundle();
        if (data == null) {
            return params;
        }
        // Every value goes in as a string, so {"level":"3"} logs level as the text 3, not as a
        // number.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            params.putString(entry.getKey(), entry.getValue());
        }

        return params;
    }

    public static void sendFirebaseAnalyticsEvent(String eventName, String payload) {
        Log.i("trace", "Firebase.java: sendFirebaseAnalyticsEvent name= " + eventName + ", payload= " + payload);
        // Gets the Analytics instance from the application here instead of reading
        // mFirebaseAnalytics.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(Extension.mainActivity.getApplication());
        firebaseAnalytics.logEvent(eventName, getFirebaseAnalyticsBundleFromJson(payload));
    }

    public static String getInstanceIDToken() {
        // Blocks until the messaging token is available.
        Task<String> task = FirebaseMessaging.getInstance().getToken();
        try {
            // Blocks the calling thread. Tasks.await throws when it is called on the main thread,
            // and the catch below turns that into an empty result.
            Tasks.await(task);
        } catch (Exception ex) {
            Log.e("firebase", "Unable to get InstanceIDToken : " + ex.toString());
            // The empty string tells the caller that no token was obtained.
            return "";
        }

        Log.i("trace", "Firebase.java: getInstanceIDToken= " + task.getResult());
        return task.getResult();
    }

    // Dynamic Links
    static HaxeObject dynamicLinkCallObject;
    /**
     * Stores the receiver of short-link results; createShortDynamicLink's completion calls it, so
     * this has to be set first.
     */
    public static void initDynamicLink(final HaxeObject object) {
        dynamicLinkCallObject = object;
    }

    /**
     * getString, getInt and getJSONObject all throw JSONException for a missing key. The input
     * must therefore contain all five nested objects and every field read below.
     */
    private static DynamicLink.Builder fillBuilder(String jsonData) throws JSONException {
        JSONObject jo = new JSONObject(jsonData);
        DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        // url is the deep-link target, and domain is the URI prefix of the generated link.
        builder.setLink(Uri.parse(jo.getString("url"))).setDomainUriPrefix(jo.getString("domain"));
        {
            JSONObject nestedJson = jo.getJSONObject("androidParameters");
            DynamicLink.AndroidParameters.Builder nestedBuilder = new DynamicLink.AndroidParameters.Builder()
                    .setFallbackUrl(Uri.parse(nestedJson.getString("fallbackUrl")))
                    .setMinimumVersion(nestedJson.getInt("minimumVersion"));
            builder.setAndroidParameters(nestedBuilder.build());
        }
        {
            JSONObject nestedJson = jo.getJSONObject("googleAnalyticsParameters");
            DynamicLink.GoogleAnalyticsParameters.Builder nestedBuilder = new DynamicLink.GoogleAnalyticsParameters.Builder()
                    .setCampaign(nestedJson.getString("campaign"))
                    .setContent(nestedJson.getString("content"))
                    .setMedium(nestedJson.getString("medium"))
                    .setSource(nestedJson.getString("source"))
                    .setTerm(nestedJson.getString("term"));
            builder.setGoogleAnalyticsParameters(nestedBuilder.build());
        }
        {
            JSONObject nestedJson = jo.getJSONObject("iosParameters");
            DynamicLink.IosParameters.Builder nestedBuilder = new DynamicLink.IosParameters.Builder(nestedJson.getString("bundleId"))
                    .setAppStoreId(nestedJson.getString("appStoreId"))
                    .setCustomScheme(nestedJson.getString("customScheme"))
                    .setFallbackUrl(Uri.parse(nestedJson.getString("fallbackUrl")))
                    .setIpadBundleId(nestedJson.getString("ipadBundlerId"))
                    .setIpadFallbackUrl(Uri.parse(nestedJson.getString("ipadFallbackUrl")))
                    .setMinimumVersion(nestedJson.getString("minimumVersion"));
            builder.setIosParameters(nestedBuilder.build());
        }
        {
            JSONObject nestedJson = jo.getJSONObject("itunesConnectAnalyticsParameters");
            DynamicLink.ItunesConnectAnalyticsParameters.Builder nestedBuilder = new DynamicLink.ItunesConnectAnalyticsParameters.Builder()
                    .setAffiliateToken(nestedJson.getString("affiliateToken"))
                    .setCampaignToken(nestedJson.getString("campaignToken"))
                    .setProviderToken(nestedJson.getString("providerToken"));
            builder.setItunesConnectAnalyticsParameters(nestedBuilder.build());
        }
        {
            JSONObject nestedJson = jo.getJSONObject("socialMetaTagParameters");
            DynamicLink.SocialMetaTagParameters.Builder nestedBuilder = new DynamicLink.SocialMetaTagParameters.Builder()
                    .setDescription(nestedJson.getString("description"))
                    .setImageUrl(Uri.parse(nestedJson.getString("imageUrl")))
                    .setTitle(nestedJson.getString("title"));
            builder.setSocialMetaTagParameters(nestedBuilder.build());
        }
        return builder;
    }

    /**
     * Builds a long link locally and returns it as a JSON object with a single url field. Input
     * that cannot be parsed yields the empty string.
     */
    public static String createDynamicLink(String jsonData) {
        try {
            // create the link and write it back in json
            DynamicLink link = fillBuilder(jsonData).buildDynamicLink();
            JSONObject jo = new JSONObject();
            jo.put("url", link.getUri().toString());
            return jo.toString();
        } catch(JSONException ex) {
            Log.e("firebase", "Error creating Dynamic link : " + ex.toString());
            return "";
        }
    }

    /**
     * Returns true once the request has started; the short link itself arrives later through
     * dynamicLinkCallObject's extension_statusHandler. False means only that the input JSON could
     * not be parsed.
     */
    public static boolean createShortDynamicLink(String jsonData) {
        try {
            Task<ShortDynamicLink> link = fillBuilder(jsonData).buildShortDynamicLink();
            // continueWith runs on success and on failure alike, so the exception check below
            // decides which message is sent.
            link.continueWith(new Continuation<ShortDynamicLink, Object>() {
                @Override
                public Object then(Task<ShortDynamicLink> task) throws Exception {
                    // The message has type shortdynamiclink:error plus exception, or type
                    // shortdynamiclink:created plus shortLink and previewLink.
                    final JSONObject jo = new JSONObject();
                    if( task.getException() != null ) {
                        jo.put("type", "shortdynamiclink:error");
                        jo.put("exception", task.getException().toString());
                    } else {
                        jo.put("type", "shortdynamiclink:created");
                        jo.put("shortLink", task.getResult().getShortLink().toString());
                        jo.put("previewLink", task.getResult().getPreviewLink().toString());
                    }
                    mainActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            dynamicLinkCallObject.call1("extension_statusHandler", jo.toString());
                        }
                    });
                    return null;
                }
            });
            return true;
        } catch(JSONException ex) {
            Log.e("firebase", "Error creating Dynamic link : " + ex.toString());
            return false;
        }
    }

    public static void setUserProperty(String key, String value) {
        // Uses the field set by initFirebase without a null check, so initFirebase must run first;
        // setUserId below has the same requirement.
        mFirebaseAnalytics.setUserProperty(key, value);
    }

    public static void setUserId(String userId) {
        mFirebaseAnalytics.setUserId(userId);
    }

    /**
     * Logs a screen_view event whose screen class is always the fixed string MainActivity.
     */
    public static void setScreenName(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public static void forceCrash() {
        // Throws on the calling thread; if nothing catches it the process crashes, which lets
        // Crashlytics record a test report.
        throw new RuntimeException("Test Crash"); // Force a crash
    }

    public static void reportError(String text) {
        // Adds the text to the Crashlytics log that travels with the next crash report; this call
        // does not send a report by itself.
        FirebaseCrashlytics.getInstance().log(text);
    }

    // instead of forcing haxe to manage an allocated trace instance, i make calls by-id here

    public static int createTrace(String name) {
        // The first trace gets id 0, the second id 1, and so on, because an id is the trace's
        // position in traces.
        Trace trace = FirebasePerformance.getInstance().newTrace(name);
        traces.add(trace);
        // returns index ie id
        return traces.size()-1;
    }

    public static void traceStart(int id) {
        // Ids out of range, such as -1 or a number createTrace never returned, are silently
        // ignored.
        if( id >= 0 && id < traces.size())
            traces.get(id).start();
    }

    public static void traceStop(int id) {
        // Uses the same range check as traceStart.
        if( id >= 0 && id < traces.size())
            traces.get(id).stop();
    }
}
