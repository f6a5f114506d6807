package net.garvotec.android.commons.ads.widgetsaved

import ads.AdListener
import ads.AdProviders
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.e_2
import androidx.appcompat.app.m_2
import androidx.fragment.app.DialogFragment
import net.garvotec.android.worldclock.R
import t5.b_2
import theme.ThemeManager

/**
 * Banner ad dialog. Closing depends on the host activity implementing OnCloseListener.
 */
class SavingWidgetConfigurationDialog : DialogFragment(), AdListener {

    private lateinit var messageView: TextView
    private lateinit var closeButton: Button
    private var adView: View? = null

    /**
     * Bound to the main looper, so delayed work runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /*
     * Sets the dialog to be non-cancelable
     */

    override fun L(savedInstanceState: Bundle?) {
        super.L(savedInstanceState)
        g0 = false
        l0?.setCancelable(false)
    }

    override fun P() {
        // The reference is cleared so a later call passes null instead of a destroyed view.
        AdProviders.DEFAULT.destroyAdView(adView)
        adView = null
        super.P()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme = ThemeManager.getSelectedTheme(f0()).themeResId
        val ctx = ContextThemeWrapper(w(), theme)
        val view = LayoutInflater.from(ctx).inflate(R.layout.fragment_dialog_saving_widget, null)
        val builder = b_2(ctx, 0)
        (builder.c as m_2).s = view
        val dialog = builder.d()
        messageView = view.findViewById(R.id.fragmentDialogSavingWidgetMessage)
        closeButton = view.findViewById<Button>(R.id.fragmentDialogSavingWidgetCloseButton).also {
            // The safe cast makes clicks do nothing when the host is not an OnCloseListener.
            it.setOnClickListener { (activity as? OnCloseListener)?.onClose() }
        }

        val adViewBox = view.findViewById<ViewGroup>(R.id.fragmentDialogSavingWidgetAdViewBannerContainer).apply {
            // Clears any children inflated from the layout so only the created ad view is shown.
            removeAllViews()
        }
        AdProviders.DEFAULT.createAdView(f0()).also { adView ->
            adViewBox.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // createAdView may return null. The container then stays empty, and loadAd below still
            // receives null.
            if (null != adView) {
                this.adView = adView
                adViewBox.addView(adView)
            }
        }
        // The caller must set this argument, as SavingWidgetInfoActivity does, or dialog creation
        // throws.
        val adUnitId = d0().getString(AD_UNIT_ID_EXTRA) ?: throw IllegalArgumentException(
            "Internal error"
        )

        AdProviders.DEFAULT.loadAd(adView, this, adUnitId)

        val runnable = e_2(this, 22)
        // Runs once, 5000 ms after the dialog is created.
        handler.postDelayed(runnable, 5000L)

        return dialog
    }

    interface OnCloseListener {
        fun onClose()
    }

    companion object {
        const val AD_UNIT_ID_EXTRA = "SavingWidgetConfigurationDialog.extra.AD_UNIT_ID"
    }
}
