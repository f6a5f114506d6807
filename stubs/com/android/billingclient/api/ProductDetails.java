// Stand-in for Google Play Billing (com.android.billingclient.api): the real client only talks to the Play
// Store's billing service, which is not here. Only the members the app calls are declared.
// ProductDetails: a product the stand-in client lists for a query, with the one stand-in price every
// product has (a one-time offer for "inapp", one monthly offer for "subs").
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    static final long PRICE_AMOUNT_MICROS = 1_990_000L;
    static final String PRICE_CURRENCY_CODE = "USD";
    static final String FORMATTED_PRICE = "$1.99";

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails() : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId))
                : null;
    }

    @Override
    public String toString() { return "ProductDetails{" + productId + ", " + productType + "}"; }

    public static final class OneTimePurchaseOfferDetails {
        OneTimePurchaseOfferDetails() {}

        public String getFormattedPrice() { return FORMATTED_PRICE; }

        public long getPriceAmountMicros() { return PRICE_AMOUNT_MICROS; }

        public String getPriceCurrencyCode() { return PRICE_CURRENCY_CODE; }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) { this.offerToken = offerToken; }

        public String getOfferToken() { return offerToken; }

        public PricingPhases getPricingPhases() { return new PricingPhases(); }
    }

    public static final class PricingPhases {
        PricingPhases() {}

        public List<PricingPhase> getPricingPhaseList() { return Collections.singletonList(new PricingPhase()); }
    }

    public static final class PricingPhase {
        PricingPhase() {}

        public String getFormattedPrice() { return FORMATTED_PRICE; }

        public long getPriceAmountMicros() { return PRICE_AMOUNT_MICROS; }

        public String getPriceCurrencyCode() { return PRICE_CURRENCY_CODE; }

        public String getBillingPeriod() { return "P1M"; }

        @Override
        public String toString() { return "PricingPhase{" + FORMATTED_PRICE + " per P1M}"; }
    }
}
