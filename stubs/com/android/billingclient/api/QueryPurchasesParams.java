// Stand-in for Google Play Billing (com.android.billingclient.api): the real client only talks to the Play
// Store's billing service, which is not here. Only the members the app calls are declared.
// QueryPurchasesParams: the product type ("inapp" or "subs") whose purchases are asked for.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) { this.productType = productType; }

    String getProductType() { return productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) { this.productType = productType; return this; }

        public QueryPurchasesParams build() { return new QueryPurchasesParams(productType); }
    }
}
