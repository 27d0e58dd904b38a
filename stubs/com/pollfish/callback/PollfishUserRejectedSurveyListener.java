// Stand-in for the Pollfish SDK's PollfishUserRejectedSurveyListener (the maker's Maven repository is not reachable here).
package com.pollfish.callback;

public interface PollfishUserRejectedSurveyListener {
    void onUserRejectedSurvey();
}
