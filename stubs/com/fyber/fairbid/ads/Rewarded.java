// Stand-in for the FairBid SDK's rewarded ads (the maker's Maven repository is not reachable here).
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.ads.rewarded.RewardedOptions;

import java.util.HashSet;
import java.util.Set;

/**
 * A request loads an ad for its placement once FairBid has started; a show of a loaded ad plays it
 * to its end. The listener, when one is set, is called on the main thread. nextAd lets a test
 * make the next ad not load, fail to show, or close before its reward.
 */
public final class Rewarded {

    public static final String NOT_LOADED = "notLoaded";
    public static final String SHOW_FAILS = "showFails";
    public static final String CLOSES_EARLY = "closesEarly";

    private static final Set<String> loaded = new HashSet<>();
    private static RewardedListener listener;
    private static String nextAd = "";

    private Rewarded() {
    }

    /**
     * For tests: what the next ad does (NOT_LOADED, SHOW_FAILS or CLOSES_EARLY).
     */
    public static synchronized void nextAd(String what) {
        nextAd = what;
    }

    public static synchronized void setRewardedListener(RewardedListener rewardedListener) {
        listener = rewardedListener;
    }

    public static synchronized boolean isAvailable(String placementId) {
        return loaded.contains(placementId);
    }

    public static synchronized void request(final String placementId) {
        final RewardedListener told = listener;
        final boolean available = FairBid.hasStarted() && !taken(NOT_LOADED);
        if (available) {
            loaded.add(placementId);
        }
        post(told, () -> {
            told.onRequestStart(placementId);
            if (available) {
                told.onAvailable(placementId);
            } else {
                told.onUnavailable(placementId);
            }
        });
    }

    public static void show(String placementId, Activity activity) {
        show(placementId, null, activity);
    }

    public static synchronized void show(final String placementId, RewardedOptions options, Activity activity) {
        final RewardedListener told = listener;
        final ImpressionData impression = new ImpressionData(placementId);
        if (!loaded.remove(placementId) || taken(SHOW_FAILS)) {
            post(told, () -> told.onShowFailure(placementId, impression));
            return;
        }
        Log.i("FairBid", "show " + placementId + (options == null ? "" : " with " + options));
        final boolean completed = !taken(CLOSES_EARLY);
        post(told, () -> {
            told.onShow(placementId, impression);
            if (completed) {
                told.onCompletion(placementId, true);
            }
            told.onHide(placementId);
        });
    }

    private static boolean taken(String what) {
        boolean next = nextAd.equals(what);
        if (next) {
            nextAd = "";
        }
        return next;
    }

    private static void post(RewardedListener told, Runnable runnable) {
        if (told != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
