// Stand-in for the Pollfish SDK (the maker's Maven repository is not reachable here).
package com.pollfish;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pollfish.builder.Params;
import com.pollfish.callback.SurveyInfo;

/**
 * initWith receives a survey; show opens it, the person completes it, and it closes. The
 * listeners are called on the main thread.
 */
public final class Pollfish {

    private static Params params;
    private static SurveyInfo survey;

    private Pollfish() {
    }

    public static synchronized void initWith(Activity activity, final Params initParams) {
        Log.i("Pollfish", "initWith " + initParams.settings);
        params = initParams;
        survey = new SurveyInfo(100, 5);
        final SurveyInfo received = survey;
        post(() -> initParams.receivedListener.onPollfishSurveyReceived(received));
    }

    public static synchronized void show() {
        final Params shown = params;
        final SurveyInfo completed = survey;
        if (shown == null || completed == null) {
            return;
        }
        survey = null;
        post(() -> {
            shown.openedListener.onPollfishOpened();
            shown.completedListener.onPollfishSurveyCompleted(completed);
            shown.closedListener.onPollfishClosed();
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
