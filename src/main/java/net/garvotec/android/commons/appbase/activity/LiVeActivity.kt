/*
 * Shows a screen with a title, two settings entries, a verification id with a copy button, and an
 * exit button. The binding comes lazily from one ActivityLayoutProvider, and the content view from
 * a ViewCreatorFactory over a second provider. onCreate first reads the binding after
 * super.onCreate and then wires every control: the settings icon opens settings with the found
 * title, and the settings button opens the app's notification settings.
 */
package net.garvotec.android.commons.appbase.activity

import android.os.Bundle
import android.widget.TextView
import app.settings.ClickDispatcher
import helpers.findTitle
import kotlin.reflect.ContentViewCreator
import layout.LayoutBinding
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R
import ui.ActivityLayoutProvider
import ui.layout.ViewCreatorFactory
import utils.unsafeLazy
import viewutils.ViewFinder

class LiVeActivity : EdgeToEdgeSupportingThemeActivity() {
    /**
     * Built on the first read of binding, which here happens in onCreate after super.onCreate.
     */
    val bindingLazy = unsafeLazy { ActivityLayoutProvider(this, 0).invoke() as LayoutBinding }
    private val binding by bindingLazy

    override fun createContentView(): ContentViewCreator = ViewCreatorFactory(ActivityLayoutProvider(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = findTitle()
        with(binding) {
            tvTitle.text = title
            ibSettings.setOnClickListener { openSettingsActivity(title) }
            btSettings.setOnClickListener {
                startActivity(SettingsActivity.openNotificationSettingsForApp(this@LiVeActivity))
            }
            // The verification id is the installation's Crashlytics id: shown, and copied by the copy button.
            val verificationId = ViewFinder.getCrashlyticsId(applicationContext)
            findViewById<TextView>(R.id.activity_license_issue_tv_id).text = verificationId
            imageButton.setOnClickListener(ClickDispatcher(7, this@LiVeActivity, verificationId))
            // finishAffinity closes this activity and every activity below it in the current task
            // that shares its affinity.
            button.setOnClickListener { finishAffinity() }
        }
    }
}
