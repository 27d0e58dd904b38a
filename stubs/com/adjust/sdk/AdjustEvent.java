// Stand-in for the Adjust SDK's AdjustEvent (the maker's Maven repository is not reachable here).
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {

    final String token;
    private String revenue;
    private String orderId;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();
    private final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue + " " + currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Any key and value are stored here unchecked, whereas the Adjust SDK rejects null or empty
     * ones.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    @Override
    public String toString() {
        return token + (revenue == null ? "" : " revenue=" + revenue) + (orderId == null ? "" : " orderId=" + orderId)
                + " callback=" + callbackParameters + " partner=" + partnerParameters;
    }
}
