/*
 * Inflates or binds the native ad banner layout and exposes its root plus eight required child
 * views. inflate builds the view tree and hands it to bind. bind resolves each child through the
 * shared require helper, which throws when an id is absent, so a binding is only ever returned
 * fully populated.
 */
package net.garvotec.android.worldclock.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import net.garvotec.android.worldclock.R

/**
 * View binding of layout view_native_ad_banner.
 */
class ViewNativeAdBannerBinding private constructor(
    val root: View,
    val adNotificationView: TextView,
    val nativeAdView: NativeAdView,
    val mediaView: MediaView,
    val iconView: ImageView,
    val headlineView: TextView,
    val bodyView: TextView,
    val callToActionView: Button,
    val ratingBar: AppCompatRatingBar,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewNativeAdBannerBinding {
            // Inflating with attachToRoot false makes inflate return the layout's own root rather
            // than the parent, which is what bind needs to search.
            val root = inflater.inflate(R.layout.view_native_ad_banner, parent, false)
            // Attaches the root only when asked. With a null parent the flag has no effect and the
            // root stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Binding is usable on its own for a root inflated elsewhere, as long as that tree
         * contains all eight ids.
         */
        @JvmStatic
        fun bind(root: View): ViewNativeAdBannerBinding = ViewNativeAdBannerBinding(
            root,
            root.require(R.id.adNotificationView, "adNotificationView"),
            root.require(R.id.nativeAdView, "nativeAdView"),
            root.require(R.id.mediaView, "mediaView"),
            root.require(R.id.iconView, "iconView"),
            root.require(R.id.headlineView, "headlineView"),
            root.require(R.id.bodyView, "bodyView"),
            root.require(R.id.callToActionView, "callToActionView"),
            root.require(R.id.ratingBar, "ratingBar"),
        )

        /**
         * Returns the found view as whatever view type the caller expects. A missing id throws
         * NullPointerException carrying the readable name rather than the numeric id.
         */
        private fun <T : View> View.require(id: Int, name: String): T =
            findViewById(id) ?: throw NullPointerException("Missing required view with ID: $name")
    }
}
