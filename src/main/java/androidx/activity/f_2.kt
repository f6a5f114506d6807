package androidx.activity

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.prefs2.PreferenceRegistry
import app.sendlog.SendLogClickListener
import binding.BackgroundWorkInfoBinding
import device.DeviceInfo
import net.garvotec.android.commons.appbase.activity.abouttheapp.AboutTheAppActivity
import net.garvotec.android.commons.appbase.activity.sendlog.SendLogActivity
import net.garvotec.android.commons.backgroundservicesupport.view.TipsInfoView
import net.garvotec.android.commons.i18n.ui.I18nRatingActivity
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.BackgroundWorkInfoActivity
import net.garvotec.android.worldclock.activities.GlobalPreferencesActivity
import rating.RatingSession
import ui.UiUtils

/**
 * Runs the action selected by [b] on [a] (the cases of androidx/activity/DispatchingInvoker.kt).
 * 11: the content view of the background-work info screen (a is the BackgroundWorkInfoActivity).
 * 13: the content view of the global settings screen (a is the GlobalPreferencesActivity).
 * 14: the tips bar's Dismiss button (a is the TipsInfoView).
 * 23: the rating session of the translation rating screen, from its extras (a is the I18nRatingActivity).
 * 26: the content view of the About screen (a is the AboutTheAppActivity, its binding made).
 * Any other: the content view of the send-log screen (a is the SendLogActivity).
 */
class f_2(@JvmField val a: Any, @JvmField val b: Int) : () -> Any {
    override fun invoke(): Any {
        when (b) {
            11 -> {
                val activity = a as BackgroundWorkInfoActivity
                val view = activity.layoutInflater.inflate(R.layout.activity_background_work_info, null, false)
                // The message names the first of the three views not found.
                var missingId = R.id.btnClose
                val btnClose = UiUtils.findChildViewById(view, R.id.btnClose) as Button?
                if (btnClose != null) {
                    missingId = R.id.btnNotificationSettings
                    val btnNotificationSettings =
                            UiUtils.findChildViewById(view, R.id.btnNotificationSettings) as Button?
                    if (btnNotificationSettings != null) {
                        missingId = R.id.textToBeUpdated
                        val textToBeUpdated = UiUtils.findChildViewById(view, R.id.textToBeUpdated) as TextView?
                        if (textToBeUpdated != null) {
                            val root = view as LinearLayout
                            activity.binding = BackgroundWorkInfoBinding(root, btnClose, btnNotificationSettings,
                                    textToBeUpdated)
                            return root
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            13 -> {
                val activity: Activity = a as GlobalPreferencesActivity
                val view = activity.layoutInflater.inflate(R.layout.activity_global_preference, null, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                return view as FrameLayout
            }
            14 -> {
                val view = a as TipsInfoView
                // Stored for good: the tips bar stays hidden on later launches.
                PreferenceRegistry.put(R.string.pref_key_hide_background_reliability_tips, true)
                view.visibility = View.GONE
                return Unit
            }
            23 -> {
                val activity = a as I18nRatingActivity
                // Both extras are required. Server is checked first, so when both are absent the
                // message names I18N_SERVER.
                val server = activity.intent.getStringExtra("I18nRatingActivity.extra.SERVER")
                if (server == null) {
                    throw IllegalArgumentException("Missing extra I18N_SERVER")
                }
                val projectId = activity.intent.getStringExtra("I18nRatingActivity.extra.PROJECT_ID")
                if (projectId == null) {
                    throw IllegalArgumentException("Missing extra I18N_PROJECT_ID")
                }
                val langCode = activity.getString(R.string.i18n_lang_code)
                val clientInfo = UiUtils.clientInfo(activity)
                val deviceInfo = DeviceInfo.describe(activity)
                return RatingSession(server, projectId, langCode, clientInfo, deviceInfo)
            }
            26 -> {
                val binding = (a as AboutTheAppActivity).binding
                return binding.root as ScrollView
            }
            else -> {
                val activity = a as SendLogActivity
                val view = activity.layoutInflater.inflate(R.layout.activity_send_log, null, false)
                var missingId = R.id.btnSendCrashlyticsId
                val btnSendCrashlyticsId: View? = UiUtils.findChildViewById(view, R.id.btnSendCrashlyticsId) as Button?
                if (btnSendCrashlyticsId != null) {
                    missingId = R.id.btnSendLog
                    val btnSendLog: View? = UiUtils.findChildViewById(view, R.id.btnSendLog) as Button?
                    if (btnSendLog != null) {
                        missingId = R.id.imageView
                        // The image and the two text views are only checked for presence; only the
                        // two buttons are used afterwards.
                        if ((UiUtils.findChildViewById(view, R.id.imageView) as ImageView?) != null) {
                            missingId = R.id.tvSendCrashlyticsId
                            if ((UiUtils.findChildViewById(view, R.id.tvSendCrashlyticsId) as TextView?) != null) {
                                missingId = R.id.tvSendLog
                                if ((UiUtils.findChildViewById(view, R.id.tvSendLog) as TextView?) != null) {
                                    val root = view as ConstraintLayout
                                    btnSendLog.setOnClickListener(SendLogClickListener(activity, 0))
                                    btnSendCrashlyticsId.setOnClickListener(SendLogClickListener(activity, 1))
                                    return root
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
