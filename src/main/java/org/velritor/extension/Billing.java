/*
 * Connects Haxe to the Play Billing client for one-time in-app products. start must run first: it
 * stores the Haxe callback, builds the client with a purchase listener and opens the connection,
 * reporting onSetupSuccess or onSetupError. getProducts, makePurchase, getPurchases and
 * consumePurchase then use that client. Their asynchronous results come back as JSON strings
 * through callHaxeWrapper, which forwards each event to the Haxe callback on the UI thread.
 * Purchase outcomes arrive through the listener set in start, not from makePurchase itself.
 */
package org.velritor.extension;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.velritor.lime.HaxeObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Billing extends Extension
{
    public static final String TAG = "Billing";

	/**
	 * Written by callHaxeWrapper and read by the Runnable it posts; they hold the latest event
	 * name and its arguments.
	 */
	private static String sMethodType;
	private static Object[] sObj;
	private static HaxeObject sCallback;

    /**
     * Created in start and dereferenced by every other public method, so those methods need start
     * to have run.
     */
    private static BillingClient sBillingClient;

	public static void start(HaxeObject callback) {
		sCallback = callback;

        BillingClient.Builder builder = BillingClient.newBuilder(mainActivity);
        builder.enablePendingPurchases();
        builder.setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Only these four response codes are forwarded; any other code sends no event to
                // Haxe.
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.OK:
						// purchase was ok
                        callHaxeWrapper("onPurchaseOK", new Object[] { convertPurchasesToJSON(purchases) });
                        break;

                    case BillingClient.BillingResponseCode.USER_CANCELED:
						// user selected cancel/close on OS payment dialog
                        callHaxeWrapper("onPurchaseUserCancelled", null);
                        break;

                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
						// item already owned
                        callHaxeWrapper("onPurchaseItemAlreadyOwned", null);
                        break;

                    // ERROR passes two arguments: the purchases JSON, which may be an empty array,
                    // and the library's debug message.
                    case BillingClient.BillingResponseCode.ERROR:
						// some error
                        callHaxeWrapper("onPurchaseError", new Object[] { convertPurchasesToJSON(purchases), billingResult.getDebugMessage() });
                        break;
                }
            }
        });
        sBillingClient = builder.build();
        sBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
					// successful setup
					callHaxeWrapper("onSetupSuccess", null);
                } else {
					// error
					callHaxeWrapper("onSetupError", null);
                }
            }
            // A disconnect is neither retried here nor reported to Haxe, so later calls keep using
            // the same client.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
	}

	public static void getPurchases() {
        QueryPurchasesParams.Builder params = QueryPurchasesParams.newBuilder();
        params.setProductType(BillingClient.ProductType.INAPP);
        // The response code is not checked. Haxe gets onGetPurchases with whatever list came back,
        // and a null list converts to "[]".
        sBillingClient.queryPurchasesAsync(params.build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult,
                                                 List<Purchase> purchases) {
				callHaxeWrapper("onGetPurchases", new Object[] { convertPurchasesToJSON(purchases) });
            }
        });
	}

	/**
	 * Builds one JSON object per purchase with the raw purchase JSON, signature, developer payload
	 * and token. A null list yields "[]". A failed put is logged and the partly filled object is
	 * still added, so the array length always equals the list size.
	 */
	private static String convertPurchasesToJSON(List<Purchase> purchases) {
		final int pSize = purchases != null ? purchases.size() : 0;
		JSONArray result = new JSONArray();
        for (int i = 0; i < pSize; i++) {
			Purchase purchase = purchases.get(i);

			JSONObject p = new JSONObject();
			try {
				p.put("originalMessage", purchase.getOriginalJson());
				p.put("signature", purchase.getSignature());
				p.put("developerPayload", purchase.getDeveloperPayload());
				p.put("purchaseToken", purchase.getPurchaseToken());
			} catch (JSONException e) {
				Log.d(TAG, "### JSON exception: " + e.toString());
			}
			result.put(p);
		}

		return result.toString();
	}

	private static void callHaxeWrapper(String type, Object[] obj)
	{
		sMethodType = type;

		if (obj == null)
		{
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					sCallback.call0(sMethodType);
				}
			});
		}
		else
		{
			sObj = obj;
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					sCallback.call(sMethodType, sObj);
				}
			});
		}
	}

    /**
     * Queries details for the single product id and starts checkout with the first result.
     * makePurchase is its only caller, and the purchase outcome arrives later in the listener set
     * in start.
     */
    private static void updateSkuDetails(String productId) {
        List<String> products = new ArrayList<>();
        products.add(productId);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(products).setType(BillingClient.SkuType.INAPP);
        sBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        launchBillingFlow(skuDetailsList.get(0));
                    }
                });
    }

    private static void launchBillingFlow(SkuDetails skuDetails) {
        // The purchase screen is shown over mainActivity, so the flow is launched on its UI
        // thread.
        mainActivity.runOnUiThread(new Runnable()
        {
            public void run ()
            {
                BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
                params.setSkuDetails(skuDetails);
                BillingFlowParams flowParams = params.build();
                // Launch the billing flow
                sBillingClient.launchBillingFlow(mainActivity, flowParams);
            }
        });
    }

	public static void makePurchase(String productId) {
        updateSkuDetails(productId);
	}

	/**
	 * Expects a JSON array of product id strings, such as ["coins_100","no_ads"]. Each entry that
	 * reads as a string becomes one requested id; entries that fail are logged and skipped. The
	 * details come back to Haxe as onGetProductsFinished.
	 */
	public static void getProducts(String productsJSONString) {
		JSONArray ja = null;
		try {
			ja = new JSONArray(productsJSONString);
		} catch (final JSONException e) {
			Log.d(TAG, "### JSON exception: " + e.toString());
		}

        List<String> products = new ArrayList<>();

		final int size = ja.length();
		for (int i = 0; i < size; i++) {
			try {
				String productId = ja.getString(i);
				products.add(productId);
			} catch (JSONException e) {
				Log.d(TAG, "### JSON exception: " + e.toString());
			}
		}

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(products).setType(BillingClient.SkuType.INAPP);
        sBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
						callHaxeWrapper("onGetProductsFinished", new Object[] { convertSkuDetailsListToJSON(skuDetailsList) });
                    }
                });
	}

	/**
	 * Each entry gets the title, currency code, id, price in hundredths and the formatted price
	 * string. A null list yields "[]".
	 */
	private static String convertSkuDetailsListToJSON(List<SkuDetails> details) {
		JSONArray products = new JSONArray();
		if (details != null) {
			for (int i = 0; i < details.size(); i++) {
				SkuDetails skuDetails = details.get(i);

				JSONObject p = new JSONObject();
				try {
					p.put("title", skuDetails.getTitle());
					p.put("currencyCode", skuDetails.getPriceCurrencyCode());
					p.put("id", skuDetails.getSku());
					// Micros are millionths of the currency unit, so dividing by 10000 gives
					// hundredths: 1990000 micros becomes 199, that is 1.99. Long division drops
					// any fraction of a hundredth.
					p.put("price", skuDetails.getPriceAmountMicros() / 10000L); // convert to cent
					p.put("priceString", skuDetails.getPrice());
				} catch (JSONException e) {
					Log.d(TAG, "### JSON exception: " + e.toString());
				}
				products.put(p);
			}
		}

		return products.toString();
	}

	/**
	 * Consumes by token only, and productId is unused. The result is only logged, so Haxe receives
	 * no event for a consume.
	 */
	public static void consumePurchase(String productId, String purchaseToken) {
        ConsumeParams.Builder params = ConsumeParams.newBuilder();
        params.setPurchaseToken(purchaseToken);
        sBillingClient.consumeAsync(params.build(),
                new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                        Log.d(TAG, "### onConsumeResponse: " + billingResult.getResponseCode());
                    }
                });
	}
}
