// Stand-in for the Pollfish SDK's SurveyInfo (the maker's Maven repository is not reachable here).
package com.pollfish.callback;

/**
 * What is known of a survey: its reward in points and its length in questions.
 */
public class SurveyInfo {

    private final int rewardValue;
    private final int loi;

    public SurveyInfo(int rewardValue, int loi) {
        this.rewardValue = rewardValue;
        this.loi = loi;
    }

    @Override
    public String toString() {
        return "SurveyInfo{rewardValue=" + rewardValue + ", loi=" + loi + "}";
    }
}
