// Stand-in for the Pollfish SDK's PollfishSurveyNotAvailableListener (the maker's Maven repository is not reachable here).
package com.pollfish.callback;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
