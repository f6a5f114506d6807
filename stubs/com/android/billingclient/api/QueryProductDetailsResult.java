// Stand-in for Google Play Billing (com.android.billingclient.api): the real client only talks to the Play
// Store's billing service, which is not here. Only the members the app calls are declared.
// QueryProductDetailsResult: the details the stand-in client found for a query.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList) { this.productDetailsList = productDetailsList; }

    public List<ProductDetails> getProductDetailsList() { return productDetailsList; }
}
