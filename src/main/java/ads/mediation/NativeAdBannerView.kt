/*
 * Hosts the inflated native ad layout and shows an ad label taken from its TextView. onMeasure
 * keeps the view's height bounded. An unspecified height is replaced by an AT_MOST limit of the
 * display height before the children are measured. A constrained height is clipped afterwards to
 * the size the parent offered.
 */
package ads.mediation

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import net.garvotec.android.worldclock.databinding.ViewNativeAdBannerBinding

class NativeAdBannerView(context: Context) : FrameLayout(context) {
    /**
     * Inflates the layout straight into this FrameLayout, so the binding's root views become its
     * children.
     */
    val binding = ViewNativeAdBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Has no field of its own; it reads and writes the label TextView directly.
     */
    var adLabelText: String
        get() = binding.adNotificationView.text.toString()
        set(value) = run { binding.adNotificationView.text = value }

    @Suppress("unused")
    fun setAdLabelText(@StringRes resId: Int) {
        adLabelText = context.getString(resId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        val displayHeight = context.resources.displayMetrics.heightPixels

        // For example, a parent that measures with UNSPECIFIED, as a scroll container does, is
        // turned into AT_MOST 2400 on a 2400 px tall display, so the children get a finite bound.
        val adjHeightSpec: Int = if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.EXACTLY) {
            heightMeasureSpec
        } else {
            MeasureSpec.makeMeasureSpec(displayHeight, MeasureSpec.AT_MOST)
        }

        super.onMeasure(widthMeasureSpec, adjHeightSpec)

        if (Log.isLoggable(TAG, Log.DEBUG)) {
            fun measureSpecToString(measureSpec: Int): String {
                return when (measureSpec) {
                    MeasureSpec.AT_MOST -> "AT_MOST"
                    MeasureSpec.EXACTLY -> "EXACTLY"
                    MeasureSpec.UNSPECIFIED -> "UNSPECIFIED"
                    else -> measureSpec.toString()
                }
            }
            Log.d(
                TAG,
                "onMeasure: inSpec=(${MeasureSpec.getSize(widthMeasureSpec)} ${
                    measureSpecToString(
                        MeasureSpec.getMode(widthMeasureSpec)
                    )
                } x ${MeasureSpec.getSize(heightMeasureSpec)} ${
                    measureSpecToString(
                        MeasureSpec.getMode(hMode)
                    )
                }), adjHSpec=${MeasureSpec.getSize(adjHeightSpec)} ${
                    measureSpecToString(
                        MeasureSpec.getMode(adjHeightSpec)
                    )
                }, measured=${measuredWidth}x${measuredHeight}, nativeAdView=${binding.nativeAdView.measuredWidth}x${binding.nativeAdView.measuredHeight}, mediaView vis=${binding.mediaView.visibility} size=${binding.mediaView.measuredWidth}x${binding.mediaView.measuredHeight}"
            )
        }

        // If adjHeightSpec was AT_MOST (or EXACTLY), check the actual measured height
        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.EXACTLY) {
            // For example, with AT_MOST 300 and content measuring 420, the height is set to 300;
            // an offered size of 0 leaves the measured height unchanged.
            if (hSize >= 1 && hSize < measuredHeight) {
                setMeasuredDimension(measuredWidth, hSize)
            }
        }
    }

    companion object {
        private const val TAG = "NativeAdBannerAdMob"
    }
}
