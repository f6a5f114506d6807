/*
 * Connects to Google Play Billing when its lifecycle owner is created, then loads product details
 * and purchases and publishes them through LiveData, with failures posted as BillingError values.
 * The connection callbacks drive everything. A successful setup queries product details and
 * purchases. The purchases answer posts completed purchases and acknowledges the unacknowledged
 * ones in the background, and a disconnect starts a BillingTask that is kept in reconnectJob until
 * the next setup result. Purchase and subscribe calls both launch the billing flow from the cached
 * product details map, so they need a prior successful details response, and billingClient must be
 * built by onCreate before any other method touches it.
 */
package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import billing.BillingError
import billing.BillingHandler
import billing.Purchasable
import billing.PurchaseInfo
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import app.offers2.BillingEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.pow
import logging.Logger
import products.ProductQuery
import solnevik.billing.BillingTask

/**
 * Manages Google Play Billing for the app.
 */
class BillingManager(
    private val context: Context,
    private val productQuery: ProductQuery
) : DefaultLifecycleObserver,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener,
    BillingHandler,
    ConsumeResponseListener
{
    // Built in onCreate; since it is lateinit, any method that reaches it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var billingClient: BillingClient
    // Runs the background acknowledgements; the SupervisorJob keeps one failed child from
    // cancelling the other children.
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    // Runs the reconnect task that a disconnect launches.
    private val ioScope = CoroutineScope(Dispatchers.IO)
    // Non-null while a reconnect task is pending; onBillingSetupFinished and onDestroy set it back
    // to null, which lets the next disconnect launch a new task.
    private var reconnectJob: Job? = null
    // Public and mutable; within this class it is only written on a successful setup, where it
    // goes back to zero.
    var reconnectAttempts = 0
    // Holds only completed purchases, each wrapped as an OwnedPurchase; restorePurchases looks up
    // purchase tokens here.
    private val purchasesLiveData = MutableLiveData<List<Purchasable>>()
    private val errorLiveData = MutableLiveData<BillingError>()
    private val stateLiveData = MutableLiveData<Any>()
    // Maps product id to a wrapper of its ProductDetails; null until the first successful details
    // response, and an empty map when Play returns no details.
    private val productDetailsLiveData = MutableLiveData<Map<String, PurchaseInfo>>()
    // Returns the product details map keyed by product id, the same object that launchBillingFlow2
    // reads.
    override fun getLoadingState(): MutableLiveData<Map<String, PurchaseInfo>>
        = productDetailsLiveData
    override fun getResult(): MutableLiveData<List<Purchasable>>
        = purchasesLiveData
    override fun getError(): MutableLiveData<BillingError> = errorLiveData
    // No replay and one extra buffer slot. With no collectors tryEmit succeeds and the event is
    // dropped; with a slow collector, a second event sent before the first is taken makes tryEmit
    // return false, and that event is lost.
    private val eventFlow = MutableSharedFlow<BillingEvent>(0, 1)
    override fun getEventFlow(): MutableSharedFlow<BillingEvent> = eventFlow

    // Purchase and subscribe share one flow; the product type comes from the cached details for
    // sku, and the returned Int is the flow's response code.
    override fun purchaseProduct(activity: Activity, sku: String): Int {
        return launchBillingFlow2(activity, sku)
    }

    override fun subscribeToProduct(activity: Activity, sku: String): Int {
        return launchBillingFlow2(activity, sku)
    }

    // Consumes the cached purchase whose sku matches, using its description as the purchase token.
    // A missing cached list or no match throws IllegalArgumentException before any billing call,
    // and the consume result arrives in onConsumeResponse, which queries details and purchases
    // again.
    override fun restorePurchases(activity: Activity, sku: String) {
        // The purchase token is taken from the cached purchases list
        val token = purchasesLiveData.value?.find {
            it.sku == sku
        }?.description
            ?: throw IllegalArgumentException("Unable to find purchase token for purchase of `$sku`")

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(token)
            .build()

        billingClient.consumeAsync(consumeParams, this)
    }

    /**
     *
     * lifecycle
     *
     * Following are all part of the DefaultLifecycleObserver interface
     */

    override fun onCreate(owner: LifecycleOwner) {
        Logger.debug("ON_CREATE")
        // Registers this object as the purchases listener and enables pending one-time purchases
        // and automatic service reconnection; each call builds a new client that replaces any
        // earlier one.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .enableAutoServiceReconnection()
            .build()
        Logger.debug("BillingClient: Start connection...")
        // The setup result arrives in onBillingSetupFinished, which starts the first queries on
        // success.
        billingClient.startConnection(this)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.debug("ON_DESTROY")
        // Only a ready client is closed here; a client that is still connecting is left alone.
        if (billingClient.isReady) {
            Logger.debug("BillingClient can only be used once -- closing connection")
            billingClient.endConnection()
        }
        // Cancel any pending reconnect attempts
        reconnectJob?.let {
            // The field is cleared before cancelling, so it never points at a cancelled job.
            reconnectJob = null
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Acknowledge a purchase, retrying up to five times with an exponential delay while the
     * billing service reports a temporary failure.
     *
     * @param purchaseToken: The `purchaseToken` that identifies the purchase to be acknowledged.
     * @return `true` if the purchase was acknowledged or is already owned.
     */
    suspend fun acknowledgePurchase(purchaseToken: String): Boolean = try {
        // Stays false when all five attempts end in a retried code or in a code that no branch
        // handles.
        var result = false
        // Codes that match none of the branches, such as NETWORK_ERROR or SERVICE_TIMEOUT, go to
        // the next attempt at once without waiting.
        for (attempt in 1..5) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            // Bridges the callback API into this coroutine; no cancellation handler is passed, so
            // a result that arrives after cancellation is ignored.
            val billingResult = suspendCancellableCoroutine<BillingResult> { continuation ->
                billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams
                ) { billingResult ->
                        continuation.resume(billingResult, null)
                    }
            }
            val code = billingResult.responseCode
            val message = billingResult.debugMessage
            // OK and ITEM_ALREADY_OWNED both count as success and end the loop.
            if (code == BillingClient.BillingResponseCode.OK) {
                // Consume/Acknowledge is done ...
                result = true
                Logger.info("Acknowledge success - token: $purchaseToken")
                break
            } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                result = true
                Logger.info("Token $purchaseToken is already owned.")
                break
            } else if (code in listOf(
                    BillingClient.BillingResponseCode.ERROR,
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
                )
            ) {
                // Waits 500 × 2^attempt ms, which gives 1000, 2000, 4000, 8000 and then 16000 ms,
                // 31 s in all. The wait also runs after the fifth attempt; there only the log line
                // is skipped before the loop ends with false.
                delay(500 * 2.0.pow(attempt).toLong())
                if (attempt < 5) {
                    Logger.warn("Retrying ($attempt) to acknowledge for token $purchaseToken - code: $code, message: $message")
                }
            } else if (code in listOf(
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR) ||
                code in listOf(
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
                    BillingClient.BillingResponseCode.USER_CANCELED
                )
            ) {
                // These codes are not retried: the error is posted and the loop stops with false.
                Logger.error("Failed to acknowledge for token $purchaseToken - code: $code, message: $message")
                errorLiveData.value = BillingError(code, message)
                result = false
                break
            }
        }
        result
    } catch (e: Exception) {
        // Any exception from the client or from delay ends here and yields false instead of
        // propagating to the caller.
        Logger.error("Exception during acknowledgePurchase: ${e.message}")
        false
    }

    /**
     * Launches the native billing flow for a specified product.
     *
     * @param activity to use for the billing flow.
     * @param sku to launch a billing flow for.
     * @return the response code from `BillingClient#launchBillingFlow(Activity, BillingFlowParams)`.
     */
    fun launchBillingFlow2(activity: Activity, sku: String): Int {
        // A client that is not ready is only logged; the flow is still launched and the client's
        // own response code is returned.
        if (!billingClient.isReady) Logger.error("launchBillingFlow: BillingClient is not ready")

        // Null until the first successful details response. An empty map from Play passes this
        // check and fails at the sku lookup below instead.
        val productDetails = productDetailsLiveData.value
            ?: throw IllegalArgumentException("SKUDetails not loaded yet. Should never happen")
        val appSKU = productDetails[sku]
            ?: throw IllegalArgumentException("I don't have SkuDetails for SKU $sku")

        // The wrapper's value must be a ProductDetails; anything else throws ClassCastException.
        val productDetail = appSKU.value as ProductDetails
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetail)
        // To get an offer token, call ProductDetails.getSubscriptionOfferDetails() for a list of offers
        // that are available to the user.
        val offerToken = productDetail.subscriptionOfferDetails?.firstOrNull()?.offerToken
        // Only the first offer is used; for one-time products subscriptionOfferDetails is null, so
        // no offer token is set.
        offerToken?.let {
            builder.setOfferToken(it)
        }

        // Each flow buys exactly one product.
        val productDetailsParamsList = listOf(builder.build())

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // Launch the billing flow
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Logger.debug("launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }

    /**
     * Query for product details
     */
    fun queryProductDetails() {
        Logger.debug("queryProductDetails")

        // Every id is requested with the same product type from productQuery; the answer arrives
        // in onProductDetailsResponse.
        val products = productQuery.productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productQuery.productType)
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        Logger.info("queryProductDetailsAsync")
        billingClient.queryProductDetailsAsync(params, this)
    }

    /**
     * Query the purchases of the configured product type. Starts a new connection first
     * when the billing client is not ready.
     */
    fun queryPurchases() {
        if (!billingClient.isReady) {
            Logger.error("queryPurchases: BillingClient is not ready")
            // The result of startConnection arrives in onBillingSetupFinished, which queries
            // purchases again on OK; the query below is issued right away in either case.
            billingClient.startConnection(this)
        }

        // The answer arrives in onQueryPurchasesResponse.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(productQuery.productType).build(),
            this
        )
    }

    override fun onBillingServiceDisconnected() {
        Logger.debug("onBillingServiceDisconnected")
        // Launch a new coroutine for our reconnect task and retain a reference to
        // our job.
        if (reconnectJob == null) {
            // The null check keeps a second disconnect from launching another task while one is
            // pending; the task gets this manager and the scope it runs in.
            reconnectJob = ioScope.launch {
                BillingTask(this@BillingManager, 7).invoke(this)
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Logger.debug("onBillingSetupFinished: $responseCode $debugMessage")
        // Cleared first, so that a SERVICE_DISCONNECTED result can launch a fresh reconnect task
        // through onBillingServiceDisconnected.
        reconnectJob = null
        when (responseCode) {
            // Attempt to reconnect
            BillingResponseCode.SERVICE_DISCONNECTED -> onBillingServiceDisconnected()
            // The billing client is ready. You can query product details and purchases here.
            BillingResponseCode.OK -> {
                // reconnectAttempts restarts from zero after every successful setup.
                reconnectAttempts = 0
                // Both queries are in flight together, and their callbacks may arrive in either
                // order.
                queryProductDetails()
                queryPurchases()
            }
            // These response codes are not expected.
            else -> {
                // Any other code, such as BILLING_UNAVAILABLE, is posted as an error and no
                // queries run.
                Logger.debug("onBillingSetupFinished: %s", ResultFormatter.format(billingResult))
                errorLiveData.value = BillingError(
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
            }
        }

    }

    /**
     * Google Play consume API returns responses.
     *
     * @param billingResult response of consume call
     * @param purchaseToken corresponding token
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Logger.debug("onConsumeResponse: $responseCode $debugMessage")

        // A failed consume is only logged; both queries still run, so the caches are refreshed
        // either way.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.wtf("Error consuming SKU:  %s", ResultFormatter.format(billingResult))
        }

        queryProductDetails()
        queryPurchases()

    }

    /**
     * Receives the result from [BillingClient.queryProductDetailsAsync]
     *
     * Store the ProductDetails and post them in [productDetailsLiveData].
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        val productDetailsList = queryProductDetailsResult.productDetailsList
        when (responseCode) {
            // Store the ProductDetails and post them
            BillingResponseCode.OK -> {
                // Counts requested ids, duplicates included, while the map below holds one entry
                // per distinct returned id. For example, three ids with two returned logs
                // "Expected 3, Found 2", and the two found entries are still posted.
                val expectedCount = productQuery.productIds.size
                // Show warning if not all products are returned from Google Play Billing
                if (productDetailsList.isEmpty()) {
                    // An empty map rather than null, so launchBillingFlow2 then reports the sku as
                    // unknown.
                    productDetailsLiveData.value = mapOf()
                    Logger.error("onProductDetailsResponse: Expected ${expectedCount}, Found 0 ProductDetails. " +
                            "Check to see if the products you requested are correctly published " +
                            "in the Google Play Console.")
                } else {
                    val products = HashMap<String, TwoStageRate>()
                    for (pd in productDetailsList) {
                        // Keyed by productId; a repeated id keeps the details that come last.
                        products[pd.productId] = TwoStageRate(pd)
                    }
                    val foundCount = products.size
                    if (foundCount == expectedCount) {
                        Logger.info("onProductDetailsResponse: Found ${foundCount} ProductDetails")
                    } else {
                        Logger.error("onProductDetailsResponse: Expected ${expectedCount}, Found ${foundCount} ProductDetails. " +
                                "Check to see if the products you requested are correctly published " +
                                "in the Google Play Console.")
                    }
                    productDetailsLiveData.value = products
                }
            }
            // These response codes are not expected.
            BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingResponseCode.ITEM_NOT_OWNED,
            BillingResponseCode.USER_CANCELED -> {
                Logger.wtf("onProductDetailsResponse: $responseCode $debugMessage")
                // Both error branches post the same BillingError; they differ only in log level.
                errorLiveData.value = BillingError(billingResult.responseCode, billingResult.debugMessage)
            }
            else -> {
                Logger.error("onProductDetailsResponse: $responseCode $debugMessage")
                errorLiveData.value = BillingError(billingResult.responseCode, billingResult.debugMessage)
            }
        }
    }


    /**
     * Hook called onto the registered [PurchasesUpdatedListener]
     *
     * In simple logic keeping responsibilities narrow i.e. the function responsibility
     * is to:
     *
     * 1. Query for purchases i.e. asking Google if things have been purchases
     * that are associated to the users Google Play Account - as entitlements
     * that upon validation will allow access to features i.e. non consumables
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Logger.debug("onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            // Each event carries only the first product id of its purchase, and a null list emits
            // no events while the purchases query still runs.
            BillingResponseCode.OK -> {
                // Each completed purchase is announced; a full query follows, and its callback
                // posts and acknowledges the new purchases.
                list?.forEach { eventFlow.tryEmit(BillingEvent.PurchaseEvent(it.products.first(), false, false)) }
                queryPurchases()
            }
            // Cancelled and already-owned results are only logged; neither posts an error nor
            // queries purchases again.
            BillingResponseCode.USER_CANCELED ->
                Logger.info("onPurchasesUpdated: User canceled the purchase")
            BillingResponseCode.ITEM_ALREADY_OWNED ->
                Logger.info("onPurchasesUpdated: The user already owns this item")
            BillingResponseCode.DEVELOPER_ERROR ->
                Logger.error("onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The product ID must match and the APK you " +
                        "are using must be signed with release keys.")
            else -> {
                // Codes with no branch above, such as ERROR or SERVICE_DISCONNECTED, are posted to
                // errorLiveData.
                errorLiveData.value = BillingError(billingResult.responseCode, billingResult.debugMessage)
                Logger.wtf("Unexpected error: %s", ResultFormatter.format(billingResult))
            }
        }
    }


    /**
     * Receives the result from [BillingClient.queryPurchasesAsync] and processes the
     * returned purchases.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingResponseCode.OK -> {
                Logger.debug("processPurchases: ${purchasesList.size} purchase(s)")
                // Only completed purchases are owned; pending ones wait for a later query.
                purchasesLiveData.value = purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .map { OwnedPurchase(it, productQuery.productType == BillingClient.ProductType.SUBS) }
                // Acknowledge the purchases in the background
                scope.launch {
                    // Gets the full list; the extension itself skips pending and already
                    // acknowledged purchases, and the work runs on the Default dispatcher of
                    // scope.
                    AcknowledgePurchasesSuspend(purchasesList)
                }
                // These counts cover pending purchases too. For example, one acknowledged
                // completed purchase plus one pending purchase logs acknowledged=1 and
                // unacknowledged=1, while only one purchase is posted.
                var unacknowledgedCount = 0
                var acknowledgedCount = 0
                for (purchase in purchasesList) {
                    if (purchase.isAcknowledged) {
                        acknowledgedCount++
                    } else {
                        unacknowledgedCount++
                    }
                }
                logAcknowledgementStatus(acknowledgedCount, unacknowledgedCount)
            }
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.DEVELOPER_ERROR,
            BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingResponseCode.ITEM_NOT_OWNED,
            BillingResponseCode.USER_CANCELED -> {
                errorLiveData.value = BillingError(billingResult.responseCode, billingResult.debugMessage)
            }
            else -> {
                // Other codes, such as SERVICE_UNAVAILABLE, are only logged, and the cached
                // purchases stay as they were.
                Logger.error("onQueryPurchasesResponse failure: %s", ResultFormatter.format(billingResult))
            }
        }
    }

    companion object {
        /**
         * Volatile, so a thread that reads it without taking the lock sees the instance another
         * thread stored.
         */
        @Volatile private var INSTANCE: BillingManager? = null

        /**
         * The one billing manager of the process; the arguments of the first call win.
         */
        fun instance(context: Context, productQuery: ProductQuery): BillingManager =
            INSTANCE ?: synchronized(this) {
                // The second check inside the lock keeps two threads that both saw null from
                // building two managers; only the application context is stored, so no Activity is
                // kept alive.
                INSTANCE ?: BillingManager(context.applicationContext, productQuery).also { INSTANCE = it }
            }

    }
}

/**
 * Formatter for [BillingResult] and [BillingResponseCode]
 */
object ResultFormatter {
    /**
     * Produces text such as "[code=OK, message=null]" for an OK result with an empty debug
     * message, because takeIf turns an empty message into null; codes that are not listed print
     * UNKNOWN.
     */
    @SuppressLint("SwitchIntDef")
    fun format(billingResult: BillingResult) = "[code=${
        when (billingResult.responseCode) {
            BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
            BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
            BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
            BillingResponseCode.OK -> "OK"
            BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
            BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
            BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
            BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
            BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
            BillingResponseCode.ERROR -> "ERROR"
            BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
            BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
            BillingResponseCode.NETWORK_ERROR -> "NETWORK_ERROR"
            else -> "UNKNOWN"
        }
    }, message=${billingResult.debugMessage.takeIf { it.isNotEmpty() }})]"
}

/**
 * Log the number of purchases that are acknowledged and not acknowledged.
 */
private fun logAcknowledgementStatus(acknowledgedCount: Int, unacknowledgedCount: Int) {
    Logger.debug("logAcknowledgementStatus: acknowledged=$acknowledgedCount unacknowledged=$unacknowledgedCount")
}

/**
 * Acknowledge every purchased, not yet acknowledged purchase via [BillingManager.acknowledgePurchase]
 */
private suspend fun BillingManager.AcknowledgePurchasesSuspend(purchases: List<Purchase>) {
    // Acknowledges one purchase at a time, and each call may spend up to 31 s in retries, which
    // delays every purchase after it.
    for (i in 0 until purchases.size) {
        val purchase = purchases.get(i)
        // A pending purchase cannot be acknowledged yet; a later purchases query reaches it once
        // its state is PURCHASED.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
        if (!purchase.isAcknowledged) {
            acknowledgePurchase(purchase.purchaseToken)
        }
    }
}
