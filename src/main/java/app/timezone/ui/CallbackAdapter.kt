/*
 * Acts as a one-argument callback for TimeZoneSelectionDialog, with kind choosing the job. Kind 0
 * loads the time zones of the dialog's country and hands the result back through the weak holder.
 * Any other kind treats the argument as a picked CountryTimezone and reports it to the hosting
 * activity.
 */
package app.timezone.ui

import androidx.work.impl.constraints.OneArgumentAction
import app.async.WeakHolder
import app.async.AsyncUtils.invokeIfAlive
import app.utils.ServiceLocator
import locale.LocaleHelper
import net.garvotec.android.worldclock.activities.dialogs.CountryTimezone
import net.garvotec.android.worldclock.geonames.db.GeonamesEndpoint

class CallbackAdapter(private val dialog: TimeZoneSelectionDialog, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val asyncContext = value as WeakHolder
                val d = this.dialog
                // A missing country code throws here, so the dialog must be created with
                // ARGS_COUNTRY_CODE set in its arguments.
                val countryCode = d.arguments?.getString(TimeZoneSelectionDialog.ARGS_COUNTRY_CODE) ?: throw IllegalArgumentException("Country code is mandatory")
                val endpoint = ServiceLocator.get(GeonamesEndpoint::class.java)
                val result = endpoint.findTimezones(countryCode, arrayOf(LocaleHelper.languageTag()))
                asyncContext.invokeIfAlive(OneArgumentAction(11, result, d))
            }
            else -> {
                val timezone = value as CountryTimezone
                val activity = this.dialog.activity
                // If the activity does not implement Listener, the pick is ignored and the dialog
                // stays open.
                if (activity is TimeZoneSelectionDialog.Listener) {
                    this.dialog.dialog?.dismiss()
                    activity.onTimezoneSelected(timezone)
                }
            }
        }
    }

}
