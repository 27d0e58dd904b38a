/*
 * Implements Tune's request listener by logging the JSON data of each queued, succeeded or failed
 * request, using a separate log tag for each callback. Nothing is forwarded to Haxe. `initTune`
 * attaches one instance of it.
 */
package org.velritor.extension.tune;

import android.util.Log;

import com.tune.ITuneListener;

import org.json.JSONObject;

public class TuneAndroidListener implements ITuneListener {
    private static final String TAG = "org.velritor.extension.tune";

    // Constructor
    public TuneAndroidListener() { }

    @Override
    public void enqueuedRequest(String urlString,
                                JSONObject data) {
        Log.d("TUNE.enqueuedRequest", data.toString());
    }

    @Override
    public void didSucceedWithData(String urlString, JSONObject data) {
        Log.d("TUNE.didSucceedWithData", data.toString());
    }

    @Override
    public void didFailWithError(String urlString, JSONObject data) {
        Log.d("TUNE.didFailWithError", data.toString());
    }
}
