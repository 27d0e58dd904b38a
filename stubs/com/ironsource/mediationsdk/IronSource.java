// Stand-in for the IronSource SDK (the maker's Maven repository is not reachable here).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Rewarded video: after init an ad loads; a show opens it, rewards it, closes it and loads the
 * next. The listener is called on the main thread. nextAd lets a test make the next ad not load,
 * fail to show, or close before its reward.
 */
public class IronSource {

    public static final String NOT_LOADED = "notLoaded";
    public static final String SHOW_FAILS = "showFails";
    public static final String CLOSES_EARLY = "closesEarly";

    private static final String TAG = "IronSource";
    private static final AdInfo AD = new AdInfo("stand-in");
    private static LevelPlayRewardedVideoListener listener;
    private static final Map<String, String> serverParameters = new HashMap<>();
    private static boolean loaded;
    private static String nextAd = "";

    public static synchronized void init(Activity activity, String appKey) {
        Log.i(TAG, "init " + appKey);
        load();
    }

    /**
     * For tests: what the next ad does (NOT_LOADED, SHOW_FAILS or CLOSES_EARLY).
     */
    public static synchronized void nextAd(String what) {
        nextAd = what;
    }

    public static synchronized void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener rewardedListener) {
        listener = rewardedListener;
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public static synchronized boolean isRewardedVideoAvailable() {
        return loaded;
    }

    public static synchronized void clearRewardedVideoServerParameters() {
        serverParameters.clear();
    }

    public static synchronized void setRewardedVideoServerParameters(Map<String, String> parameters) {
        serverParameters.putAll(parameters);
    }

    public static synchronized void showRewardedVideo() {
        final LevelPlayRewardedVideoListener told = listener;
        if (!loaded || taken(SHOW_FAILS)) {
            post(() -> told.onAdShowFailed(new IronSourceError(509, "Show Fail - No ads to show"), AD));
            return;
        }
        Log.i(TAG, "show with server parameters " + serverParameters);
        loaded = false;
        final boolean rewarded = !taken(CLOSES_EARLY);
        post(() -> {
            told.onAdOpened(AD);
            if (rewarded) {
                told.onAdRewarded(new Placement("DefaultRewardedVideo", "Coins", 1), AD);
            }
            told.onAdClosed(AD);
        });
        load();
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    private static void load() {
        final LevelPlayRewardedVideoListener told = listener;
        final boolean available = !taken(NOT_LOADED);
        loaded = available;
        post(() -> {
            if (available) {
                told.onAdAvailable(AD);
            } else {
                told.onAdUnavailable();
            }
        });
    }

    private static boolean taken(String what) {
        boolean next = nextAd.equals(what);
        if (next) {
            nextAd = "";
        }
        return next;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
