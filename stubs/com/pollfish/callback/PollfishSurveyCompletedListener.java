// Stand-in for the Pollfish SDK's PollfishSurveyCompletedListener (the maker's Maven repository is not reachable here).
package com.pollfish.callback;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
