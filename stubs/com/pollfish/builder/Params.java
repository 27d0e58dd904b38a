// Stand-in for the Pollfish SDK's Params (the maker's Maven repository is not reachable here).
package com.pollfish.builder;

import com.pollfish.callback.PollfishClosedListener;
import com.pollfish.callback.PollfishOpenedListener;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;
import com.pollfish.callback.PollfishUserRejectedSurveyListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The survey request's settings and the listeners that hear about the survey.
 */
public class Params {

    public final Map<String, Object> settings;
    public final PollfishSurveyReceivedListener receivedListener;
    public final PollfishOpenedListener openedListener;
    public final PollfishClosedListener closedListener;
    public final PollfishSurveyCompletedListener completedListener;
    /**
     * These three listeners are kept, but the Pollfish stub shown here never calls them, since it
     * always receives a survey and then completes it, whereas the Pollfish SDK calls them when no
     * survey is available, when the user is not eligible, or when the user rejects the survey.
     */
    public final PollfishSurveyNotAvailableListener notAvailableListener;
    public final PollfishUserNotEligibleListener notEligibleListener;
    public final PollfishUserRejectedSurveyListener rejectedListener;

    private Params(Builder builder) {
        settings = builder.settings;
        receivedListener = builder.receivedListener;
        openedListener = builder.openedListener;
        closedListener = builder.closedListener;
        completedListener = builder.completedListener;
        notAvailableListener = builder.notAvailableListener;
        notEligibleListener = builder.notEligibleListener;
        rejectedListener = builder.rejectedListener;
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private PollfishSurveyReceivedListener receivedListener;
        private PollfishOpenedListener openedListener;
        private PollfishClosedListener closedListener;
        private PollfishSurveyCompletedListener completedListener;
        private PollfishSurveyNotAvailableListener notAvailableListener;
        private PollfishUserNotEligibleListener notEligibleListener;
        private PollfishUserRejectedSurveyListener rejectedListener;

        public Builder(String apiKey) {
            settings.put("apiKey", apiKey);
        }

        private Builder set(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder indicatorPadding(int padding) {
            return set("indicatorPadding", padding);
        }

        public Builder releaseMode(boolean releaseMode) {
            return set("releaseMode", releaseMode);
        }

        public Builder offerwallMode(boolean offerwallMode) {
            return set("offerwallMode", offerwallMode);
        }

        public Builder rewardMode(boolean rewardMode) {
            return set("rewardMode", rewardMode);
        }

        public Builder requestUUID(String requestUUID) {
            return set("requestUUID", requestUUID);
        }

        public Builder clickId(String clickId) {
            return set("clickId", clickId);
        }

        public Builder signature(String signature) {
            return set("signature", signature);
        }

        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            receivedListener = listener;
            return this;
        }

        public Builder pollfishOpenedListener(PollfishOpenedListener listener) {
            openedListener = listener;
            return this;
        }

        public Builder pollfishClosedListener(PollfishClosedListener listener) {
            closedListener = listener;
            return this;
        }

        public Builder pollfishSurveyCompletedListener(PollfishSurveyCompletedListener listener) {
            completedListener = listener;
            return this;
        }

        public Builder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            notAvailableListener = listener;
            return this;
        }

        public Builder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            notEligibleListener = listener;
            return this;
        }

        public Builder pollfishUserRejectedSurveyListener(PollfishUserRejectedSurveyListener listener) {
            rejectedListener = listener;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
