// Stand-in for the Tune SDK's TuneEventItem (the maker's Maven repository is not reachable here).
package com.tune;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item of a measured event, held as the JSON it is sent as.
 */
public class TuneEventItem {

    final JSONObject json = new JSONObject();

    public TuneEventItem(String name) {
        with("item", name);
    }

    private TuneEventItem with(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public TuneEventItem withQuantity(int quantity) {
        return with("quantity", quantity);
    }

    public TuneEventItem withUnitPrice(double unitPrice) {
        return with("unit_price", unitPrice);
    }

    public TuneEventItem withRevenue(double revenue) {
        return with("revenue", revenue);
    }

    public TuneEventItem withAttribute1(String attribute) {
        return with("attribute_sub1", attribute);
    }

    public TuneEventItem withAttribute2(String attribute) {
        return with("attribute_sub2", attribute);
    }
}
