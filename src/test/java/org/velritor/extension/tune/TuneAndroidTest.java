/*
 * Initialises TuneAndroid before each test and checks which measured events show up in the logged
 * TUNE requests. Purchase and login are enqueued and reported as succeeded, level_up is not, and a
 * purchase without a currency is dropped.
 */
package org.velritor.extension.tune;

import static org.junit.Assert.assertEquals;

import com.telvinex.railnationworld.AppTestCase;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class TuneAndroidTest extends AppTestCase {

    /**
     * Written with single quotes; the quantity '2' and revenue '1.98' strings come back as the
     * numbers 2 and 1.98 in the logged purchase request.
     */
    private static final String ITEM = "{'item':'coins_100','quantity':'2','unit_price':'0.99','revenue':'1.98',"
            + "'attribute1':'shop','attribute2':'sale'}";

    @Before
    public void init() throws Exception {
        TuneAndroid.initTune("190000", "conversion-key", haxe);
        idle();
    }

    @Test
    public void purchaseAndLoginAreSentOtherEventsOnlyLogged() throws Exception {
        TuneAndroid.measureEvent("purchase", "{'eventItems':[" + ITEM + "],'revenue':'1.98','currency':'EUR'}");
        TuneAndroid.measureEvent("login", "{}");
        TuneAndroid.measureEvent("level_up", "{}");
        idle();

        // Only initialisation reaches haxe; the outcome of each event shows up solely in the TUNE
        // log.
        assertEquals(Arrays.asList("onInitEvent[]"), haxe.calls);
        JSONObject purchase = new JSONObject(logged("TUNE.didSucceedWithData").get(0));
        assertEquals(2, purchase.getJSONArray("items").getJSONObject(0).getInt("quantity"));
        assertEquals(1.98, purchase.getDouble("revenue"), 0);
        assertEquals("190000", purchase.getString("advertiser_ref_id"));
        // Every enqueued request also succeeded, in the same order.
        assertEquals(logged("TUNE.enqueuedRequest"), logged("TUNE.didSucceedWithData"));
        assertEquals("{\"name\":\"login\"}", logged("TUNE.didSucceedWithData").get(1));
        assertEquals(2, logged("TUNE.didSucceedWithData").size());
    }

    @Test
    public void purchaseMissingAKeyIsDropped() throws Exception {
        // This purchase differs from the first test's only by the missing currency key, and that
        // alone keeps it from being enqueued.
        TuneAndroid.measureEvent("purchase", "{'eventItems':[" + ITEM + "],'revenue':'1.98'}");
        idle();
        assertEquals(0, logged("TUNE.enqueuedRequest").size());
    }
}
