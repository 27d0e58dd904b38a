// Stand-in for the Tune SDK (the maker's Maven repository is not reachable here).
package com.tune;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Measures events: builds the request for the advertiser and the event, tells the listener it is
 * enqueued, logs the sending, and tells the listener that it succeeded. The listener is called on
 * the main thread.
 */
public class Tune implements ITune {

    private final String advertiserId;
    private final String packageName;
    private ITuneListener listener;

    private Tune(String advertiserId, String packageName) {
        this.advertiserId = advertiserId;
        this.packageName = packageName;
    }

    public static ITune init(Context context, String advertiserId, String conversionKey) {
        Log.i("Tune", "init advertiser " + advertiserId);
        return new Tune(advertiserId, context.getPackageName());
    }

    @Override
    public synchronized void setListener(ITuneListener tuneListener) {
        listener = tuneListener;
    }

    @Override
    public void measureEvent(final TuneEvent event) {
        final String url = new Uri.Builder().scheme("https").authority(advertiserId + ".engine.example")
                .appendPath("serve").appendQueryParameter("action", "conversion")
                .appendQueryParameter("advertiser_id", advertiserId).appendQueryParameter("package_name", packageName)
                .appendQueryParameter("site_event_name", event.name).build().toString();
        final ITuneListener told;
        synchronized (this) {
            told = listener;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (told != null) {
                told.enqueuedRequest(url, event.json);
            }
            Log.i("Tune", "send " + url + " " + event.json);
            if (told != null) {
                told.didSucceedWithData(url, event.json);
            }
        });
    }
}
