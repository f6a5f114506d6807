/*
 * Contract a screen implements so that a TimezonesUpdateReceiver of kind 1 can refresh it.
 */
package app.settings2

import android.view.ContextThemeWrapper

interface ThemeHost {

    val themedContext: ContextThemeWrapper?

    val clockKind: Int

    val is24HourFormat: Boolean

    val weekdayDatePattern: String?

    fun refreshUi()

    fun toggleClockMode()

    val nightStartHour: Int

    val nightEndHour: Int
}
