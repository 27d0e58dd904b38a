// Stand-in for Google Play Billing's SkuDetails (Google's Maven repository is not reachable here).
package com.android.billingclient.api;

/**
 * A product of the store's catalogue.
 */
public class SkuDetails {

    private final String sku;
    private final String title;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String price;

    SkuDetails(String sku, String title, long priceAmountMicros, String priceCurrencyCode, String price) {
        this.sku = sku;
        this.title = title;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getPrice() {
        return price;
    }
}
