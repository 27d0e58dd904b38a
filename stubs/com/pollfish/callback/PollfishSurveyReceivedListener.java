// Stand-in for the Pollfish SDK's PollfishSurveyReceivedListener (the maker's Maven repository is not reachable here).
package com.pollfish.callback;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
