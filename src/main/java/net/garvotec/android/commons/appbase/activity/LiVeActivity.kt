package net.garvotec.android.commons.appbase.activity

import android.os.Bundle
import helpers.findTitle
import kotlin.reflect.d0_2
import layout.LayoutBinding
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import ui.ActivityLayoutProvider
import utils.unsafeLazy

class LiVeActivity : EdgeToEdgeSupportingThemeActivity() {
    /**
     * Inflated on first read, whether from createContentView or onCreate.
     */
    private val binding by unsafeLazy { LayoutBinding.inflate(layoutInflater) }

    override fun createContentView(): d0_2 = ActivityLayoutProvider { binding.root }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looked up once and shared by the header text and the settings launcher.
        val title = findTitle()
        with(binding) {
            tvTitle.text = title
            ibSettings.setOnClickListener { openSettingsActivity(title) }
            btSettings.setOnClickListener {
                // Unlike ibSettings, this opens the app's notification settings.
                startActivity(SettingsActivity.openNotificationSettingsForApp(this@LiVeActivity))
            }
        }
    }
}
