package rate

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.google.firebase.crashlytics.internal.common.AppEventHandler
import net.garvotec.android.worldclock.activities.MainActivity
import ratedialog.RateDialogText

/**
 * The two-stage rating prompt: a first dialog asks for stars; a good rating leads to the store
 * (two_stage_rate_dialog_confirm_rate), a poor one to a feedback form (two_stage_rate_dialog_feedback).
 * Its counters live in the preferences file "TwoStageRate".
 */
class TwoStageRate(@JvmField val context: Context) {

    /** Thresholds: [launchTimes], [installDays], [eventCount]; [showAppIcon] 1 shows the app icon. */
    class Settings {
        @JvmField
        var launchTimes = 10

        @JvmField
        var installDays = 3

        @JvmField
        var eventCount = 10

        @JvmField
        var showAppIcon = 1
    }

    /** [storeType] 1 rates on the Play Store, any other value on the Amazon store. */
    class Config {
        @JvmField
        var storeType = 1
    }

    @JvmField
    val confirmRateTexts = RateDialogText()

    @JvmField
    val feedbackTexts = RateDialogText()

    /** Receives the feedback text and the rating given in the feedback form. */
    var callback: ((String, Float) -> Unit)? = null

    var forceShow = false

    var dialogStyle = 0

    /**
     * Builds the first dialog: the app icon, the prompt title and a rating bar.
     */
    fun buildDialog(context: Context, style: Int): Dialog {
        val dialog = Dialog(context, style)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        if (settings.showAppIcon == 1) {
            layout.addView(ImageView(context).apply { setImageDrawable(context.applicationInfo.loadIcon(context.packageManager)) })
        }
        layout.addView(TextView(context).apply {
            text = AppEventHandler.c
            gravity = Gravity.CENTER
            textSize = 20f
        })
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        layout.addView(ratingBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.setContentView(layout)
        dialog.setCancelable(true)
        ratingBar.onRatingBarChangeListener = RatingBarListener(this, context as MainActivity, dialog)
        dialog.setOnCancelListener(CancelListener(this, 0))
        return dialog
    }

    /**
     * Starts counting anew: launches, install date and events are cleared and the prompt is armed
     * again.
     */
    fun reset() {
        context.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).edit()
            .putInt("TWOSTAGELAUNCHCOUNT", 0)
            .putLong("TWOSTAGEINSTALLDATE", 0L)
            .putInt("TWOSTAGEEVENTCOUNT", 0)
            .putBoolean("TWOSTAGESTOPTRACK", false)
            .apply()
    }

    companion object {
        @JvmField
        val settings = Settings()

        @JvmField
        val config = Config()
    }
}
