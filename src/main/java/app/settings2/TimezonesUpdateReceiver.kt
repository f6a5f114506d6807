/*
 * Receives timezone update broadcasts and forwards them to a fragment or a ThemeHost held through
 * a SoftReference, so the receiver does not keep its target from being collected. The constructor
 * used sets kind.
 */
package app.settings2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.SoftReference
import net.garvotec.android.worldclock.activities.fragments.TimezonesUpdatedIntent

/**
 * Kind 0 notifies an [AbstractTimezonesListFragment], any other kind a [ThemeHost].
 */
class TimezonesUpdateReceiver private constructor(
    val kind: Int,
    val ref: SoftReference<Any>
) : BroadcastReceiver() {

    constructor(fragment: AbstractTimezonesListFragment) : this(0, SoftReference<Any>(fragment))

    constructor(client: ThemeHost) : this(1, SoftReference<Any>(client))

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // Kind 0 throws if its fragment has already been collected.
                val fragment =
                    (ref.get() ?: throw IllegalArgumentException("Internal error, reference to AbstractTimezonesListRelatedFragment was garbage collected")) as AbstractTimezonesListFragment
                // Expects the delivered intent to be a TimezonesUpdatedIntent with extras; the
                // flag defaults to false.
                val relData = (intent as TimezonesUpdatedIntent).extras!!.getBoolean(
                    "TimezonesUpdatedIntent.extra.RELOAD_DATA",
                    false
                )

                if (relData) {
                    fragment.reloadData()
                }
                // refreshUi runs on every broadcast, after reloadData when the flag was set.
                fragment.refreshUi()
            }
            else -> {
                // Kind 1 skips the call silently when the host has been collected.
                val fragment = ref.get() as ThemeHost?
                fragment?.refreshUi()
            }
        }
    }
}
