/*
 * Checks the Billing extension against the billing client in its package. connect() registers two
 * products priced in micro-units and starts billing with the recording Haxe object. Each test then
 * makes purchases and reads the callbacks recorded in haxe.calls and the messages logged under the
 * Billing tag. A purchase is answered as paid only after answerNextPurchaseWith, so a test picks
 * each outcome before it calls makePurchase.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;

import com.telvinex.railnationworld.AppTestCase;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.velritor.extension.Billing;

/**
 * Tests org.velritor.extension.Billing; it sits in the store stand-in's package because only a
 * test may make the store answer a purchase as paid.
 */
public class BillingTest extends AppTestCase {

    @Before
    public void connect() throws Exception {
        // Prices are in micro-units: 990000 is 0,99 and 4490000 is 4,49, and the expected product
        // JSON below carries 4490000 / 10000 = 449.
        BillingClient.addProduct("coins_100", "100 Coins", 990000, "EUR", "0,99 €");
        BillingClient.addProduct("coins_500", "500 Coins", 4490000, "EUR", "4,49 €");
        // The setup callback recorded here is why onSetupSuccess[] heads every expected call list.
        Billing.start(haxe);
        idle();
    }

    @Test
    public void productsArePricedInHundredthsAndPurchasesAnswerUnpaid() throws Exception {
        // Only coins_500 is expected back; the unknown id and the number 7 in the array are left
        // out of the reply.
        Billing.getProducts("[\"coins_500\", \"unknown\", 7]");
        // No answer was chosen for this purchase, so it is expected to come back as cancelled.
        Billing.makePurchase("coins_100");
        idle();
        Billing.getPurchases();
        // Consuming with a token that no purchase holds gives no callback; only its response code
        // is logged.
        Billing.consumePurchase("coins_100", "not-a-token");
        idle();

        assertEquals(Arrays.asList("onSetupSuccess[]",
                "onGetProductsFinished[[{\"title\":\"500 Coins\",\"currencyCode\":\"EUR\",\"id\":\"coins_500\",\"price\":449,\"priceString\":\"4,49 €\"}]]",
                "onPurchaseUserCancelled[]", "onGetPurchases[[]]"), haxe.calls);
        assertEquals(Arrays.asList("### onConsumeResponse: 8"), logged("Billing"));
    }

    @Test
    public void paidPurchaseIsOwnedUntilConsumed() throws Exception {
        BillingClient.answerNextPurchaseWith(BillingClient.BillingResponseCode.OK);
        Billing.makePurchase("coins_100");
        idle();
        // Index 0 is onSetupSuccess, so index 1 holds the purchase; the regex keeps only the JSON
        // array between the brackets.
        JSONObject purchase = new JSONArray(haxe.calls.get(1).replaceAll("^onPurchaseOK\\[(.*)\\]$", "$1")).getJSONObject(0);
        String token = purchase.getString("purchaseToken");
        assertEquals("coins_100", new JSONObject(purchase.getString("originalMessage")).getString("productId"));
        // The purchase JSON is expected to carry exactly four keys.
        assertEquals(4, purchase.length());

        Billing.getPurchases();
        idle();
        assertEquals(token, new JSONArray(haxe.calls.get(2).replaceAll("^onGetPurchases\\[(.*)\\]$", "$1")).getJSONObject(0).getString("purchaseToken"));
        // There is no idle between consume and getPurchases, and the list is expected to be empty
        // once both have run.
        Billing.consumePurchase("coins_100", token);
        Billing.getPurchases();
        idle();
        assertEquals("### onConsumeResponse: 0", logged("Billing").get(0));
        assertEquals("onGetPurchases[[]]", haxe.calls.get(3));
    }

    @Test
    public void ownedAndFailedPurchasesHaveTheirCallbacks() throws Exception {
        // Each answer is set just before its purchase and used once, so each purchase gives one
        // callback.
        BillingClient.answerNextPurchaseWith(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED);
        Billing.makePurchase("coins_100");
        idle();
        BillingClient.answerNextPurchaseWith(BillingClient.BillingResponseCode.ERROR);
        Billing.makePurchase("coins_100");
        idle();
        assertEquals(Arrays.asList("onSetupSuccess[]", "onPurchaseItemAlreadyOwned[]", "onPurchaseError[[], Response code 6]"), haxe.calls);
    }
}
