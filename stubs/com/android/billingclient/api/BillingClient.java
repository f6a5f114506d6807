// Stand-in for Google Play Billing (com.android.billingclient.api): the real client only talks to the Play
// Store's billing service, which is not here. Only the members the app calls are declared.
// BillingClient: connects at once, lists every asked product with one stand-in price, owns nothing unless a
// test calls addTestPurchase, and ends every purchase flow with USER_CANCELED. Callbacks are posted to the
// main thread, as the real client's are.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Imitates the billing client with no Play service behind it: owned purchases live in static lists
 * shared by every client and filled only by addTestPurchase, and each answer is posted to the main
 * looper.
 */
public final class BillingClient {
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<String> purchaseTypes = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /** Test hook: from now on the user owns this product (of type ProductType.INAPP or SUBS). */
    public static synchronized void addTestPurchase(String productType, String productId) {
        purchases.add(new Purchase(productId, "token-" + productId));
        purchaseTypes.add(productType);
    }

    /** Test hook: the user owns nothing again. */
    public static synchronized void clearTestPurchases() {
        purchases.clear();
        purchaseTypes.clear();
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        // Connects at once and always reports OK, binding to no service, unlike the real client.
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            // Every asked product gets details, whether or not it exists, unlike the real client,
            // which returns only products set up for the app.
            found.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        mainHandler.post(() -> responseListener.onProductDetailsResponse(
                BillingResult.of(BillingResponseCode.OK, ""), new QueryProductDetailsResult(found)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (int i = 0; i < purchases.size(); i++) {
                if (purchaseTypes.get(i).equals(params.getProductType())) owned.add(purchases.get(i));
            }
        }
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), owned));
    }

    /** The flow "opens" (OK) and the user leaves it: the listener then gets USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen opens: every flow ends with USER_CANCELED and no purchases, while the
        // real client lets the user buy.
        mainHandler.post(() -> listener.onPurchasesUpdated(
                BillingResult.of(BillingResponseCode.USER_CANCELED, "Purchase flow cancelled (billing stand-in)"), null));
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = find(params.getPurchaseToken());
        if (purchase != null) purchase.acknowledge();
        BillingResult result = purchase != null
                ? BillingResult.of(BillingResponseCode.OK, "")
                : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase");
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        boolean removed;
        synchronized (BillingClient.class) {
            Purchase purchase = find(token);
            int index = purchases.indexOf(purchase);
            removed = index >= 0;
            if (removed) {
                purchases.remove(index);
                purchaseTypes.remove(index);
            }
        }
        BillingResult result = removed
                ? BillingResult.of(BillingResponseCode.OK, "")
                : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase");
        mainHandler.post(() -> responseListener.onConsumeResponse(result, token));
    }

    private static synchronized Purchase find(String token) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(token)) return purchase;
        }
        return null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        public Builder enableAutoServiceReconnection() { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }
}
