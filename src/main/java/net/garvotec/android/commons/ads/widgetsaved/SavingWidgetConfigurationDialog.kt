/*
 * Shows a non-cancelable dialog with a message, a close button and an ad banner. onCreateDialog
 * inflates the layout under the user's selected theme, puts the view from the ad factory into the
 * banner container, and binds it with the ad unit id from the fragment arguments and this fragment
 * as listener. It then posts a delayed step on a main-thread handler. Clicking close calls onClose
 * on the host activity when it implements OnCloseListener. onDestroy drops pending handler work
 * and hands the ad view back to the factory.
 */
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
import androidx.activity.DeferredTaskRunnable
import androidx.fragment.app.DialogFragment
import net.garvotec.android.worldclock.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import theme.ThemeManager

class SavingWidgetConfigurationDialog : DialogFragment(), AdListener {

    private lateinit var messageView: TextView
    private lateinit var closeButton: Button

    /** The message and close button under the names the delayed "saved" step (androidx.activity.DeferredTaskRunnable case 22) reads. */
    val mMessage: TextView get() = messageView
    val mCloseButton: Button get() = closeButton
    private var adView: View? = null

    /**
     * Bound to the main looper, so the delayed step runs on the UI thread. onDestroy clears
     * everything posted here.
     */
    private val handler = Handler(Looper.getMainLooper())

    /*
     * Sets the dialog to be non-cancelable
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        dialog?.setCancelable(false)
    }

    override fun onDestroy() {
        // Removes the pending delayed step so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        // Returns the ad view to the factory, then clears the field so the same view is not handed
        // back twice.
        AdProviders.adViewFactory.recycleView(adView)
        adView = null
        super.onDestroy()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme = ThemeManager.getSelectedTheme(requireContext()).themeResId
        val ctx = ContextThemeWrapper(activity, theme)
        val view = LayoutInflater.from(ctx).inflate(R.layout.fragment_dialog_saving_widget, null)
        // A theme override of 0 leaves the dialog styled by the wrapped themed context.
        val builder = MaterialAlertDialogBuilder(ctx, 0)
        builder.setView(view)
        val dialog = builder.create()
        messageView = view.findViewById(R.id.fragmentDialogSavingWidgetMessage)
        closeButton = view.findViewById<Button>(R.id.fragmentDialogSavingWidgetCloseButton).also {
            // If the host activity does not implement OnCloseListener, the cast yields null and
            // the click does nothing.
            it.setOnClickListener { (activity as? OnCloseListener)?.onClose() }
        }

        val adViewBox = view.findViewById<ViewGroup>(R.id.fragmentDialogSavingWidgetAdViewBannerContainer).apply {
            // Clears any views already in the container before the new ad view is added.
            removeAllViews()
        }
        AdProviders.adViewFactory.createView(requireContext()).also { adView ->
            adViewBox.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // createView may return null. The container then stays empty, and bindView below still
            // receives null.
            if (null != adView) {
                this.adView = adView
                adViewBox.addView(adView)
            }
        }
        // requireArguments throws if no arguments were set. A missing ad unit id throws
        // IllegalArgumentException. SavingWidgetInfoActivity always puts this key before showing
        // the dialog.
        val adUnitId = requireArguments().getString(AD_UNIT_ID_EXTRA) ?: throw IllegalArgumentException(
            "Internal error"
        )

        AdProviders.adViewFactory.bindView(adView, this, adUnitId)

        val runnable = DeferredTaskRunnable(this, 22)
        // Runs the delayed step 5000 ms (5 seconds) after the dialog is built.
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
