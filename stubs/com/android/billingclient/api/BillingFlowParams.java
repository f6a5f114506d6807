// Stand-in for Google Play Billing (com.android.billingclient.api): the real client only talks to the Play
// Store's billing service, which is not here. Only the members the app calls are declared.
// BillingFlowParams: the product (and offer) a purchase flow is launched for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Builders gather product params, and build copies the gathered list, so a built object keeps a
 * snapshot; setProductDetailsParamsList replaces, never appends.
 */
public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    List<ProductDetailsParams> getProductDetailsParamsList() { return productDetailsParamsList; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final List<ProductDetailsParams> list = new ArrayList<>();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            list.clear();
            list.addAll(productDetailsParamsList);
            return this;
        }

        public BillingFlowParams build() { return new BillingFlowParams(new ArrayList<>(list)); }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        ProductDetails getProductDetails() { return productDetails; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) { this.productDetails = productDetails; return this; }

            public Builder setOfferToken(String offerToken) { this.offerToken = offerToken; return this; }

            /**
             * Nothing is checked here, so a null ProductDetails builds, whereas Play Billing's
             * builder throws when ProductDetails is missing.
             */
            public ProductDetailsParams build() { return new ProductDetailsParams(productDetails, offerToken); }
        }
    }
}
