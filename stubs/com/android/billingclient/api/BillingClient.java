// Stand-in for Google Play Billing's BillingClient (Google's Maven repository is not reachable here).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The Play Store's billing side: a catalogue that starts empty (the example host or a test adds
 * products), and no purchases. A purchase answers unpaid (USER_CANCELED) unless a test's own call
 * set the next outcome. Listeners are called on the main thread.
 */
public class BillingClient {

    private static final String TAG = "BillingClient";
    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static int nextPurchaseOutcome = BillingResponseCode.USER_CANCELED;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the context, whereas Play Billing's builder keeps it to bind the Play
     * Store's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * The store's side: puts a product in the catalogue.
     */
    public static synchronized void addProduct(String sku, String title, long priceAmountMicros, String currencyCode, String price) {
        catalogue.put(sku, new SkuDetails(sku, title, priceAmountMicros, currencyCode, price));
    }

    /**
     * For tests only: the response code that the next purchase screen answers with.
     */
    static synchronized void answerNextPurchaseWith(int responseCode) {
        nextPurchaseOutcome = responseCode;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        Log.i(TAG, "startConnection");
        // Always answers OK on the main thread without connecting and never calls
        // onBillingServiceDisconnected, whereas the real client binds a service that can fail or
        // drop.
        post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    /**
     * The params, including the product type, are ignored and every owned purchase is returned,
     * whereas the library filters by type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
        final List<Purchase> purchases;
        synchronized (BillingClient.class) {
            purchases = new ArrayList<>(owned.values());
        }
        post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.skus) {
                if (catalogue.containsKey(sku)) {
                    details.add(catalogue.get(sku));
                }
            }
        }
        post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /**
     * Shows the purchase screen for the product; its answer reaches the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        Log.i(TAG, "purchase screen for " + sku);
        final int outcome;
        final List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            outcome = nextPurchaseOutcome;
            nextPurchaseOutcome = BillingResponseCode.USER_CANCELED;
            if (outcome == BillingResponseCode.OK) {
                String token = UUID.randomUUID().toString();
                String json = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":1}";
                // The signature is a Base64 SHA-256 digest of the JSON, not a signature made with
                // the app's Play key as the real store gives.
                Purchase purchase = new Purchase(json, digest(json), token);
                owned.put(token, purchase);
                purchases.add(purchase);
            }
        }
        post(() -> listener.onPurchasesUpdated(result(outcome), outcome == BillingResponseCode.OK ? purchases : null));
        return result(BillingResponseCode.OK);
    }

    /**
     * Consumes an owned purchase; any other token is ITEM_NOT_OWNED.
     */
    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener consumeListener) {
        final String token = params.purchaseToken;
        final int code;
        synchronized (BillingClient.class) {
            code = owned.remove(token) != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        }
        Log.i(TAG, "consume " + token + ": " + code);
        post(() -> consumeListener.onConsumeResponse(result(code), token));
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Response code " + code);
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes());
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private boolean pendingPurchases;
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled");
            }
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }
}
