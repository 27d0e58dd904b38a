// Stand-in for the Tune SDK's TuneEvent (the maker's Maven repository is not reachable here).
package com.tune;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A measured event, held as the JSON it is sent as.
 */
public class TuneEvent {

    public static final String PURCHASE = "purchase";
    public static final String LOGIN = "login";

    final String name;
    final JSONObject json = new JSONObject();

    public TuneEvent(String name) {
        this.name = name;
        with("name", name);
    }

    /**
     * A revenue of NaN or infinity is refused by JSONObject and thrown here as
     * IllegalArgumentException, whereas Tune's event just stores the number.
     */
    private TuneEvent with(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public TuneEvent withEventItems(List<TuneEventItem> items) {
        JSONArray array = new JSONArray();
        for (TuneEventItem item : items) {
            array.put(item.json);
        }
        return with("items", array);
    }

    public TuneEvent withRevenue(double revenue) {
        return with("revenue", revenue);
    }

    public TuneEvent withCurrencyCode(String currencyCode) {
        return with("currency_code", currencyCode);
    }

    public TuneEvent withAdvertiserRefId(String advertiserRefId) {
        return with("advertiser_ref_id", advertiserRefId);
    }
}
