/*
 * Fills a NativeAdBannerView's bound views from a loaded NativeAd, registers each view with the
 * NativeAdView, then attaches the ad, logs the load event and resumes the waiting coroutine with
 * success. Optional assets decide what is shown: media takes the icon's place, and a missing body
 * or star rating hides its view and clears its text or rating so old values from an earlier ad do
 * not stay. Only the loaded case is handled here; no failure status is ever resumed.
 */
package ads.mediation

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import ads.AdLoadStatus
import ads.AdLoadSuccessResult
import ads.AnalyticsEvent
import ads.AnalyticsParam
import com.google.android.gms.ads.nativead.NativeAd
import features.MediaFeature
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NativeAdLoadListener(
    private val bannerView: NativeAdBannerView,
    private val adapter: AdMobBannerMediationAdapter,
    private val eventParams: Map<AnalyticsParam, String>,
    private val continuation: Continuation<AdLoadStatus>,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val binding = bannerView.binding
        // When the NativeAdView is missing, this throws before any view is filled, and this method
        // then never resumes the continuation.
        val adView = binding.nativeAdView ?: throw IllegalArgumentException("NativeAdView is null")

        val mediaView = binding.mediaView
        val iconView = binding.iconView
        val icon = nativeAd.icon
        val iconDrawable = icon?.drawable

        val mediaContent = nativeAd.mediaContent
        // Media wins when the ad has a main image, or when it has media content and MediaFeature
        // is on; e.g. a video ad with no main image and the feature off falls back to the icon.
        val hasMedia =
            mediaContent != null && MediaFeature.isEnabled()
        val hasMainImage = mediaContent?.mainImage != null

        // The headline is shown for every ad.
        val headlineView: TextView = binding.headlineView.apply {
            text = nativeAd.headline
        }
        adView.headlineView = headlineView

        // Either condition means mediaContent is not null inside this branch.
        if (hasMainImage || hasMedia) {
            // Media is available.
            mediaView.setMediaContent(mediaContent)
            mediaView.visibility = View.VISIBLE
            adView.mediaView = mediaView
            iconView.visibility = View.GONE
        } else {
            // Media is not available - continue without it.
            mediaView.visibility = View.GONE
            if (iconDrawable != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(iconDrawable)
            } else {
                iconView.visibility = View.GONE
            }
        }

        val bodyView: TextView = binding.bodyView
        if (nativeAd.body == null) {
            bodyView.visibility = View.GONE
            bodyView.text = ""
        } else {
            bodyView.visibility = View.VISIBLE
            bodyView.text = nativeAd.body
        }
        adView.bodyView = bodyView

        val callToActionView: Button = binding.callToActionView
        callToActionView.text = nativeAd.callToAction
        adView.callToActionView = callToActionView

        val ratingBar: AppCompatRatingBar = binding.ratingBar
        // starRating is read again after this null check, hence the non-null assertion in the else
        // branch.
        if (nativeAd.starRating == null) {
            ratingBar.visibility = View.GONE
            ratingBar.rating = 0f
        } else {
            ratingBar.visibility = View.VISIBLE
            ratingBar.rating = nativeAd.starRating!!.toFloat()
        }
        adView.starRatingView = ratingBar

        // Set the native ad after all views have been populated.
        adView.nativeAd = nativeAd
        // Visibility changes above can change the banner's size, so layout is requested again.
        bannerView.requestLayout()

        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "Native ad loaded successfully")
        }
        adapter.eventLogger.logEvent(
            AnalyticsEvent.EVENT_AD_LOADED, eventParams
        )
        continuation.resume(AdLoadSuccessResult)
    }
}
