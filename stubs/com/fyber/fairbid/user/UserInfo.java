// Stand-in for the FairBid SDK's UserInfo (the maker's Maven repository is not reachable here).
package com.fyber.fairbid.user;

import android.util.Log;

public final class UserInfo {

    private UserInfo() {
    }

    public static void setUserId(String userId) {
        Log.i("FairBid", "setUserId " + userId);
    }
}
