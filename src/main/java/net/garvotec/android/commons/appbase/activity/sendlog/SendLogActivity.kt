/*
 * Shows the send-log screen: onCreate sets the title from a string resource, and createContentView
 * supplies the content through ViewCreatorFactory.
 */
package net.garvotec.android.commons.appbase.activity.sendlog

import android.os.Bundle

import androidx.activity.f_2
import androidx.annotation.Keep

import kotlin.reflect.ContentViewCreator

import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R

import ui.layout.ViewCreatorFactory

class SendLogActivity : EdgeToEdgeSupportingThemeActivity(true) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.activity_send_log_title)
    }

    override fun createContentView(): ContentViewCreator = ViewCreatorFactory(f_2(this, 28))

    @Keep
    class ForcedLogException : Exception()
}
