package net.garvotec.android.worldclock.activities

import android.os.Bundle
import androidx.activity.f_2
import binding.BackgroundWorkInfoBinding
import kotlin.reflect.ContentViewCreator
import net.garvotec.android.commons.appbase.activity.SettingsActivity
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R
import ui.layout.ViewCreatorFactory

/**
 * Opened from the notification of the widget update service: tells why the notification is there
 * and leads to the notification settings, where its channel can be turned off.
 */
class BackgroundWorkInfoActivity : EdgeToEdgeSupportingThemeActivity(true) {

    /** Set by createContentView, before onCreate reads it. */
    lateinit var binding: BackgroundWorkInfoBinding

    override fun createContentView(): ContentViewCreator = ViewCreatorFactory(f_2(this, 11))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.textToBeUpdated.text = getString(
            R.string.background_work_info_text,
            getString(R.string.notification_channel_widget_update_service)
        )
        binding.btnNotificationSettings.setOnClickListener {
            startActivity(SettingsActivity.openNotificationSettingsForApp(this))
        }
        binding.btnClose.setOnClickListener { finish() }
    }
}
