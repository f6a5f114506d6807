package net.garvotec.android.commons.googleiab.billing

import android.app.Activity
import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import gplay.BillingConfig
import gplay.BillingUtils
import gplay.ProductDetailsModel
import gplay.PurchaseModel

import iab.BillingManager
import iab.PurchaseInfo
import iab.SkuDetailsInfo

import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import logging.AppLog

/**
 * Lifecycle-aware wrapper around the BillingClient.
 *
 * BillingLifecycle calls startConnection when the lifecycle owner is created. This initiates a
 * connection to GPB. In onBillingSetupFinished, it queries the product details of all configured
 * products and it queries the purchases to verify the user's ownership of any SKUs. Purchases that
 * are not acknowledged yet get acknowledged.
 *
 * The BillingLifecycle is also responsible for the Billing Flow. The app launches it from the
 * startBillingFlow method.
 */
class BillingClientLifecycle private constructor(
    private val applicationContext: Context,
    private val skuConfig: BillingConfig,
    private val externalScope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default
    )
) : DefaultLifecycleObserver,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener,
    BillingManager<PurchaseInfo, SkuDetailsInfo>,
    ConsumeResponseListener {

    companion object {
        @Volatile
        private var instance: BillingClientLifecycle? = null

        fun getInstance(
            applicationContext: Context,
            skuConfig: BillingConfig
        ): BillingManager<PurchaseInfo, SkuDetailsInfo> {
            // Double-checked locking on the @Volatile field creates a single instance. The
            // arguments of the first call win, and later calls get that instance regardless of the
            // context or config they pass.
            return instance ?: synchronized(this) {
                instance ?: BillingClientLifecycle(applicationContext, skuConfig).also {
                    instance = it
                }
            }
        }
    }

    /**
     * Assigned in onCreate. Any method that touches billingClient before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    // reconnection job, set when a reconnect is attempted in the
    // onBillingServiceDisconnected() callback, cleared by the onBillingSetupFinished() callback
    // and canceled in onDestroy()
    private var reconnectJob: Job? = null
    private var reconnectAttempts = 0

    // Coroutine scope
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    // A set of non-consumable SKUs purchases.
    private val purchases = MutableLiveData<List<PurchaseInfo>>()
    private val errors = MutableLiveData<BillingManager.BillingError>()
    private val billingStatus = MutableLiveData<Any>()
    private val skuDetails = MutableLiveData<Map<String, SkuDetailsInfo>>()

    override fun onCreate(owner: LifecycleOwner) {
        AppLog.debug("ON_CREATE")

        // Create a new BillingClient in onCreate().
        // Since the BillingClient can only be used once, we need to create a new instance
        // after ending the previous connection to the Google Play Store in onDestroy().
        billingClient = BillingClient
            .newBuilder(applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        if (!billingClient.isReady) {
            AppLog.debug("BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLog.debug("ON_DESTROY")
        if (billingClient.isReady) {
            AppLog.debug("BillingClient can only be used once -- closing connection")
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection()
        }
        // Cleared before cancelling so that a later disconnect callback can schedule a new job.
        reconnectJob?.let {
            reconnectJob = null
            if (it.isActive) it.cancel()
        }
    }

    override fun observePurchases(): LiveData<List<PurchaseInfo>> = purchases

    override fun observeErrors() = errors

    override fun observeBillingStatus() = billingStatus

    override fun observeSkuDetails(): LiveData<Map<String, SkuDetailsInfo>> = skuDetails

    /**
     * Start a billing flow
     *
     * @param activity active activity to launch the billing flow from
     * @param sku SKU name
     *
     * @return BillingResponse result code
     */
    override fun startBillingFlow(activity: Activity, sku: String): Int = launchBillingFlow(activity, sku)

    /**
     * Launch the billing flow. This will launch an external Activity for a result, so it requires
     * an Activity reference.
     *
     * @param activity active activity to launch our billing flow from
     * @param sku the SKU (product) to be purchased
     * @return BillingResponse result code (OK means everything is great)
     */
    private fun launchBillingFlow(
        activity: Activity,
        sku: String
    ): Int {
        // Not ready only produces a warning. The flow is still launched, and its failure comes
        // back in the returned response code.
        if (!billingClient.isReady) {
            AppLog.warn("launchBillingFlow: BillingClient is not ready")
        }
        // Callers must wait until product details have been posted. Until then this throws instead
        // of starting a flow.
        val skuDetailsMap = skuDetails.value ?: throw IllegalArgumentException("SKUDetails not loaded yet. Should never happen")
        // An empty details map, posted when Play returns no products, ends up here for every SKU.
        val skuDetailsModel = skuDetailsMap[sku] ?: throw IllegalArgumentException("I don't have SkuDetails for SKU $sku")

        // The cast requires the SkuDetailsInfo tag to hold a ProductDetails, or it throws
        // ClassCastException.
        val productDetails = skuDetailsModel.tag as ProductDetails
        // The first subscription offer is used. The token is null for products without
        // subscription offers.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken

        val billingFlowParamsProductDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)

        val productDetailsParamsList = listOf(
            BillingUtils.withOptional(
                billingFlowParamsProductDetailsParamsBuilder,
                offerToken,
                ProductIdSetter
            ).build()
        )

        val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)

        val billingFlowParams = billingFlowParamsBuilder.build()

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

        val responseCode: Int = billingResult.responseCode
        val debugMessage: String = billingResult.debugMessage
        AppLog.debug("launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }

    /**
     * Find the purchase token of the current purchase of the given SKU.
     *
     * @param upgradeFromSku the SKU whose purchase token is looked up
     * @throws IllegalArgumentException when there is no purchase of the SKU
     */
    private fun findPurchaseToken(upgradeFromSku: String): String {
        val purchasesList = purchases.value
        val purchaseToken = purchasesList
            ?.firstOrNull { it.sku == upgradeFromSku }
            ?.purchaseToken

        // Throws IllegalArgumentException when purchases have not been loaded yet or no purchase
        // matches the SKU. The first match wins.
        return requireNotNull(purchaseToken) { "Unable to find purchase token for purchase of `$upgradeFromSku`" }
    }

    /**
     * Always reports the purchases as changed.
     *
     * @return whether the purchases are unchanged since the last time we queried
     */
    private fun purchasesUnchanged(purchasesList: List<Purchase>): Boolean {
       return false
    }

    /**
     * Called by the Billing Library when new purchases are detected; typically in response to a
     * [launchBillingFlow] purchase.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchasesList: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        AppLog.debug("onPurchasesUpdated: $responseCode $debugMessage")

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // The purchases passed to this callback are not used. The full set is queried
                // again so that processPurchases sees every purchase of the product type.
                queryPurchases()
            }
            // Cancellation is an expected user action and is not reported as an error.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                AppLog.info("onPurchasesUpdated: User canceled the purchase")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                AppLog.info("onPurchasesUpdated: The user already owns this item")
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                AppLog.warn(
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
            else -> {
                // Only unexpected codes reach observers. Cancellation, already-owned and developer
                // errors are logged only.
                errors.postValue(
                    BillingManager.BillingError(
                        billingResult.responseCode,
                        billingResult.debugMessage
                    )
                )
                AppLog.error(
                    "Unexpected error: %s",
                    BillingUtils.describe(billingResult)
                )
            }
        }
    }

    /**
     * Called by the Billing Library when a consume operation finishes.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        AppLog.debug("onConsumeResponse: $responseCode $debugMessage")
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            AppLog.error(
                "Error consuming SKU:  %s",
                BillingUtils.describe(billingResult)
            )
        }

        // Both are refreshed even when consuming failed, so observers see the current state either
        // way.
        queryProductDetails()
        queryPurchases()
    }


    override fun consumePurchase(activity: Activity, sku: String): Int {
        // Throws before any request when the SKU has no known purchase.
        val purchaseToken = findPurchaseToken(sku)
        val consumeParams =  ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The consume result arrives later in onConsumeResponse, so the OK returned here only
        // means the request was sent.
        billingClient.consumeAsync(consumeParams,this)
        return BillingClient.BillingResponseCode.OK
    }


    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        val response = BillingResponse(billingResult.responseCode, billingResult.debugMessage)
        val debugMessage = billingResult.debugMessage
        when {
            response.isOk() -> {
                val expectedSkuDetailsCount = skuConfig.productIds.size
                val currentSkuDetailsMap = skuDetails.value
                if (!currentSkuDetailsMap.isNullOrEmpty()) {
                    AppLog.warn("_skusWithSkuDetails.value=${skuDetails.value}")
                }

                if (productDetailsList.isEmpty()) {
                    // An empty map is posted, not left unset, so launchBillingFlow reports the
                    // missing SKU rather than "not loaded".
                    skuDetails.postValue(emptyMap())
                    AppLog.warn(
                        "onProductDetailsResponse: Expected $expectedSkuDetailsCount, Found 0 ProductDetails. " +
                                "Check to see if the products you requested are correctly published " +
                                "in the Google Play Console."
                    )
                } else {
                    // Keyed by productId, so a duplicate product id keeps only its last
                    // ProductDetails.
                    val newSkuDetailsMap = HashMap<String, SkuDetailsInfo>().apply {
                        productDetailsList.forEach { productDetails ->
                            put(productDetails.productId, ProductDetailsModel(productDetails))
                        }
                    }
                    val loadedSkuDetailsCount = newSkuDetailsMap.size
                    // A count mismatch only logs a warning. The partial map is still published.
                    if (loadedSkuDetailsCount != expectedSkuDetailsCount) {
                        AppLog.warn(
                            "onProductDetailsResponse: Expected $expectedSkuDetailsCount, Found $loadedSkuDetailsCount " +
                                    "ProductDetails. Check to see if the products you requested are correctly " +
                                    "published in the Google Play Console."
                        )
                    } else {
                        AppLog.info("onProductDetailsResponse: Found $loadedSkuDetailsCount ProductDetails")
                    }
                    skuDetails.postValue(newSkuDetailsMap)
                }
            }
            // Terminal and other errors are both posted to observers. Only the log level differs.
            response.isTerminalError() -> {
                AppLog.error(
                    "onProductDetailsResponse: ${response.responseCode} $debugMessage"
                )
                postError(response)
            }
            else -> {
                AppLog.warn(
                    "onProductDetailsResponse: ${response.responseCode} $debugMessage"
                )
                postError(response)
            }
        }
    }

    private fun processPurchases(purchasesList: List<Purchase>?) {
        AppLog.debug("processPurchases: ${purchasesList?.size} purchase(s)")
        // purchasesUnchanged always returns false, so every non-null result is published again.
        if (purchasesList != null && !purchasesUnchanged(purchasesList)) {
            // Runs on externalScope (Dispatchers.Default), so LiveData must be updated with
            // postValue rather than setValue. Acknowledgements run one after another, and each may
            // spend up to 7 s in backoff delays.
            externalScope.launch {
                // Pending purchases are neither exposed nor acknowledged until they complete.
                val completedPurchases = purchasesList.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
                purchases.postValue(completedPurchases.map { PurchaseModel(it) })
                for (purchase in completedPurchases) {
                    // Purchase is not acknowledged.
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase.purchaseToken)
                    }
                }
            }

            // Runs right away, without waiting for the launched acknowledgements. Counts cover
            // every purchase in the list, pending ones included.
            logAcknowledgementStatus(purchasesList)
        } else {
            AppLog.debug("processPurchases: Purchase list has not changed")
        }
    }

    private fun queryProductDetails() {

        AppLog.debug("queryProductDetails")

        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        val productList: MutableList<QueryProductDetailsParams.Product> = mutableListOf()
        // One query entry per configured id, all with the single configured product type.
        skuConfig.productIds.forEach {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(skuConfig.productType)
                    .build()
            )
        }

        val params = paramsBuilder.setProductList(productList)

        AppLog.info("queryProductDetailsAsync")
        billingClient.queryProductDetailsAsync(params.build(), this@BillingClientLifecycle)
    }

    suspend fun acknowledgePurchase(purchaseToken: String): Boolean {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // Up to three attempts (i = 1, 2, 3). Success or ITEM_ALREADY_OWNED returns true at once,
        // and a non-recoverable or terminal error returns false without retrying.
        for (i in 1 until 4) {
            var acknowledgePurchaseResponseResult = BillingResponse(500, "Error 500")
            var response: BillingResult? = null
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
                acknowledgePurchaseResponseResult = BillingResponse(result.responseCode, result.debugMessage)
                response = result
            }
            when {
                acknowledgePurchaseResponseResult.isOk() -> {
                    AppLog.info("Acknowledge success - token: $purchaseToken")
                    // Handle success
                    return true
                }
                acknowledgePurchaseResponseResult.isItemAlreadyOwned() -> {
                    AppLog.info("Token $purchaseToken is already owned.")
                    // Allow granting entitlement here for retries as well.
                    return true
                }
                acknowledgePurchaseResponseResult.isRecoverableError() -> {
                    // Exponential backoff over the three attempts: i = 1, 2, 3 gives 2^i * 500 =
                    // 1000, 2000 and 4000 ms.
                    val delayMs = 2.0.pow(i.toDouble()).toLong() * 500L // Exponential backoff
                    delay(delayMs)
                    // No retry follows the third attempt, so the retry notice is only logged for
                    // attempts 1 and 2.
                    if (i < 3) {
                        AppLog.notice("Retrying (${i}) to acknowledge for token $purchaseToken - code: ${response!!.responseCode}, message: ${response!!.debugMessage}")
                    }
                }
                acknowledgePurchaseResponseResult.isNonRecoverableError()
                        || acknowledgePurchaseResponseResult.isTerminalError() -> {
                    AppLog.warn("Failed to acknowledge for token $purchaseToken - code: ${response!!.responseCode}, message: ${response!!.debugMessage}")
                    postError(acknowledgePurchaseResponseResult)
                    return false
                }
            }
        }
        // Reached when all three attempts ended in recoverable errors, or when a result matched
        // none of the branches.
        return false
    }

    override fun onBillingServiceDisconnected() {
        AppLog.debug("onBillingServiceDisconnected")
        // Only one reconnect may be pending. Further disconnects are ignored until
        // onBillingSetupFinished clears reconnectJob.
        if (reconnectJob == null) {
            reconnectJob = scope.launch {
                // retry in increasing intervals approx. 1, 2, 4 seconds...
                val backOff = 2.0.pow(reconnectAttempts) * 1000L
                reconnectAttempts++
                AppLog.debug("Trying to reconnect. Attempt number %d, delay: %d ms", reconnectAttempts, backOff.toLong())
                delay(backOff.toLong())
                billingClient.startConnection(this@BillingClientLifecycle)
            }
        }
    }

    /**
     * Called by the Billing Library when the onBillingSetupFinished is called.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        AppLog.debug("onBillingSetupFinished: $responseCode $debugMessage")

        // reconnect job has done their job if in here, = null
        reconnectJob = null

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // The billing client is ready. You can query purchases here.; reset reconnection attempts
                reconnectAttempts = 0
                queryProductDetails()
                queryPurchases()
            }
            // reconnectJob was cleared above, so this schedules a fresh delayed reconnect instead
            // of being ignored.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                onBillingServiceDisconnected()
            }
            else -> {
                AppLog.debug(
                    "onBillingSetupFinished: %s",
                    BillingUtils.describe(billingResult)
                )
                postError(BillingResponse(responseCode, debugMessage))
            }
        }
    }

    fun queryPurchases() {
        // Only starts a new connection attempt. The query below is still issued right after.
        if (!billingClient.isReady) {
            AppLog.warn("queryPurchases: BillingClient is not ready")
            // Retry starting the billing client which if successful will turn into _client being ready
            billingClient.startConnection(this)
        }

        val queryPurchaseParams = QueryPurchasesParams
            .newBuilder()
            .setProductType(skuConfig.productType)
            .build()

        // Verify if the user has purchased the SKU
        billingClient.queryPurchasesAsync(
            queryPurchaseParams,
            this@BillingClientLifecycle
        )
    }

    /**
     * Called by the Billing Library when queryPurchases is called.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        val aResult = BillingResponse(billingResult.responseCode, billingResult.debugMessage)
        when {
            aResult.isOk() -> {
                processPurchases(purchasesList)
            }
            // Only terminal errors reach observers. Other failures are logged.
            aResult.isTerminalError() -> {
                postError(aResult)
            }
            else -> {
                AppLog.error(
                    "onQueryPurchasesResponse failure: %s",
                    BillingUtils.describe(billingResult)
                )
            }
        }
    }

    /**
     * Logs acknowledgement status of each purchase in purchases.
     */
    private fun logAcknowledgementStatus(purchases: List<Purchase>) {
        var acknowledged = 0
        var notAcknowledged = 0
        purchases.forEach { purchase ->
            if (purchase.isAcknowledged) {
                acknowledged++
            } else {
                notAcknowledged++
            }
        }

        AppLog.debug("logAcknowledgementStatus: acknowledged=$acknowledged unacknowledged=$notAcknowledged")
    }

    /**
     * postValue hands the value to the main thread. If several errors are posted before it runs,
     * observers receive only the last one.
     */
    private fun postError(status: BillingResponse) {
        errors.postValue(
            BillingManager.BillingError(
                status.responseCode,
                status.debugMessage
            )
        )
    }

    // Sets the offer token on the product details params builder
    private object ProductIdSetter : Function2<BillingFlowParams.ProductDetailsParams.Builder, String, Unit> {
        override fun invoke(p1: BillingFlowParams.ProductDetailsParams.Builder, p2: String) {
            p1.setOfferToken(p2)
        }
    }
}
