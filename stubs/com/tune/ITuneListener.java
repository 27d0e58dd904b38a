// Stand-in for the Tune SDK's ITuneListener (the maker's Maven repository is not reachable here).
package com.tune;

import org.json.JSONObject;

public interface ITuneListener {
    void enqueuedRequest(String url, JSONObject data);

    void didSucceedWithData(String url, JSONObject data);

    void didFailWithError(String url, JSONObject error);
}
