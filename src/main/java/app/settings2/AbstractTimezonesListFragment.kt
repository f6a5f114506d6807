/*
 * Base fragment for screens that show the saved timezone list. Its no-data view's action button
 * opens GeoNameSearchActivity with request code 1457. A successful result appends a
 * "timezone<TAB>city" entry to the list held by ThemeSaver and broadcasts TimezonesUpdatedIntent.
 * A TimezonesUpdateReceiver registered for the MY_TIMEZONES_UPDATED action calls reloadData and
 * refreshUi when updates arrive. The receiver is registered in onCreate, unregistered in
 * onDestroyView and registered again in onViewCreated when the view comes back.
 */
package app.settings2

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.BaseFragment
import java.util.Collections
import net.garvotec.android.commons.uilib.view.FullScreenMessageView
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.fragments.TimezonesUpdatedIntent
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity

/**
 * Abstract class which is the parent for fragments operating on timezones list
 */
abstract class AbstractTimezonesListFragment : BaseFragment(0) {

    /**
     * An instance of receiver that listens for updates to myTimezones.
     **/
    var timezonesReceiver: TimezonesUpdateReceiver? = null

    /**
     * Only a RESULT_OK answer to request 1457 is handled here; everything else, including a
     * cancelled search, goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1457 is the request code of the city search
        if (requestCode == 1457) {
            if (resultCode == Activity.RESULT_OK) {
                // Requires the result to carry extras holding both the timezone and the city name;
                // if either is missing, this throws.
                val args = data!!.extras!!
                val timezone = args.getString(GeoNameSearchActivity.SELECTED_TIMEZONE_EXTRA)!!
                val cityName = args.getString(GeoNameSearchActivity.CITY_NAME_EXTRA)!!

                val themeSaver = ThemeSaver.getInstance(activity)
                val timezones: Array<String> = themeSaver.timezones
                // The stored array is copied into a mutable list so one entry can be appended. For
                // example, city Paris with timezone Europe/Paris adds "Europe/Paris\tParis" after
                // the existing entries.
                val updatedTimezones = mutableListOf<String>()
                Collections.addAll(
                    updatedTimezones,
                    *timezones
                )
                updatedTimezones.add("$timezone\t$cityName")

                // store operation
                themeSaver.saveTimezones(updatedTimezones)
                // The first broadcast goes out right after saving and the second after
                // onLocationSelected, each with a different flag.
                LocalBroadcastManager.getInstance(themeSaver.context)
                    .sendBroadcast(
                        TimezonesUpdatedIntent(
                            false
                        )
                    )

                onLocationSelected(cityName, timezone)
                LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(
                        TimezonesUpdatedIntent(
                            true
                        )
                    )
                // Returning here keeps the handled result from reaching super.
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hook for subclasses, called with the chosen city after it has been saved; it does nothing by
     * default.
     */
    open fun onLocationSelected(cityName: String, timezoneId: String) {
    }

    /**
     * Called by the receiver on every update broadcast.
     */
    abstract fun refreshUi()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val receiver =
            TimezonesUpdateReceiver(this)
        // The receiver holds this fragment only through a soft reference.
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.registerReceiver(
            receiver,
            IntentFilter("net.garvotec.android.worldclock.actions.MY_TIMEZONES_UPDATED")
        )
        this.timezonesReceiver = receiver
    }

    /**
     * requireContext still works here because the fragment is attached. Clearing the field lets
     * onViewCreated register a fresh receiver.
     */
    override fun onDestroyView() {
        timezonesReceiver?.let {
            val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
            localBroadcastManager.unregisterReceiver(it)
            timezonesReceiver = null
        }

        super.onDestroyView()
    }

    /**
     * Hook that the receiver runs only when the broadcast asks for a reload; it does nothing by
     * default.
     */
    open fun reloadData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A view made again after onDestroyView (back stack) registers the receiver again.
        if (timezonesReceiver == null) {
            val receiver = TimezonesUpdateReceiver(this)
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                receiver,
                IntentFilter("net.garvotec.android.worldclock.actions.MY_TIMEZONES_UPDATED")
            )
            timezonesReceiver = receiver
        }
        // The layout must contain a FullScreenMessageView with this ID.
        val noDataView = view.findViewById<FullScreenMessageView>(R.id.noDataView)

        // The search result comes back through onActivityResult under request code 1457.
        noDataView.onActionButtonClickCallback = {
            val geoIntent = GeoNameSearchActivity.createSearchIntent(requireContext())
            startActivityForResult(geoIntent, 1457)
        }
    }
}
