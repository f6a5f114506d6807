/*
 * Finishes AdMob start-up for a suspended caller. When the SDK reports status, it logs each
 * mediation adapter's description and latency, records analytics, applies the test device ids to
 * the global request configuration and then resumes the continuation. Analytics take one of two
 * paths: one failure event for each adapter in the NOT_READY state, or, when there are none, a
 * single success event that names only providerName.
 */
package ads.mediation

import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import ads.AnalyticsEvent
import ads.AnalyticsParam
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdMobInitListener(
    private val adapter: AdMobBannerMediationAdapter,
    private val continuation: Continuation<Unit>,
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // with(adapter) makes eventLogger, providerName and testDeviceIds resolve against the
        // adapter.
        with(adapter) {
            if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
                Log.d("AdUtils2", "Google's Mediation initialized")
            }
            val statusMap: Map<String, AdapterStatus> = initializationStatus.adapterStatusMap
            statusMap.forEach { (adapterName, adapterStatus) ->
                val message = "Adapter name: $adapterName, " +
                        "Description: ${adapterStatus.description}, " +
                        "Latency: ${adapterStatus.latency}"
                if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
                    Log.d("AdUtils2", message)
                }
            }
            val notReadyAdapters: Map<String, AdapterStatus> =
                statusMap.filterValues { it.initializationState == AdapterStatus.State.NOT_READY }
            if (notReadyAdapters.isNotEmpty()) {
                // Each not-ready adapter is reported as providerName and adapter name joined by a
                // slash, e.g. provider "p" and adapter "a" give "p/a".
                notReadyAdapters.keys.forEach {
                    eventLogger.logEvent(
                        AnalyticsEvent.EVENT_ADAPTER_INITIALIZATION_FAILED,
                        mapOf(AnalyticsParam.EVENT_PARAM_ADAPTER to "$providerName/$it")
                    )
                }
            } else {
                eventLogger.logEvent(
                    AnalyticsEvent.EVENT_ADAPTER_INITIALIZED,
                    mapOf(AnalyticsParam.EVENT_PARAM_ADAPTER to providerName)
                )
            }

            // toBuilder copies the current configuration, so only the test device ids change and
            // the other settings already on MobileAds are kept.
            val configuration: RequestConfiguration =
                MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(testDeviceIds)
                    .build()
            MobileAds.setRequestConfiguration(configuration)
            if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
                Log.d("AdUtils2", "AdMobMediationAdapter initialized")
            }
            // The caller resumes even when some adapters are not ready, so this path only logs
            // such failures and never throws them.
            continuation.resume(Unit)
        }
    }

}
