/*
 * Reacts to each value a flow emits by updating the object passed in as thisRef, with kind
 * choosing which branch handles the emission. Kind 0 stores a preference state and applies its
 * appearance. Kind 1 does one-time lifecycle and ad setup for the configure screen. Kind 2 fills
 * in and wires the global preference screen once. Other kinds may reload data in the syncer. The
 * two boolean branches act only on true and guard themselves with a flag, so repeated true
 * emissions do no further work. Every branch casts value to the type it expects, so a value of the
 * wrong type throws ClassCastException.
 */
package app.serialization

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ads.AdsFeature
import app.analytics.AnalyticsSupport
import app.consent.ConsentPreferenceListener
import app.settings2.NightTimeChangeListener
import app.settings2.SettingsActionCallback
import app.settings2.SettingsChangeListener
import app.config.LifecycleCollector
import app.utils.AndroidLogger
import app.utils.ReflectUtils
import datastore.PreferenceSyncDone
import datastore.PreferenceSyncer
import settings.WorldClockPrefs
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.ConfigureActivity
import net.garvotec.android.worldclock.activities.fragments.GlobalPreferencesFragment

/**
 * Dispatches on kind: 0 expects a PreferenceViewModel, 1 a ConfigureActivity, 2 a
 * GlobalPreferencesFragment, any other kind a PreferenceSyncer. A thisRef of another type fails with
 * ClassCastException.
 */
class PreferenceFlowCollector(private val thisRef: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(kind) {
            0 -> {
                thisRef as PreferenceViewModel
                // The whole state is saved on the view model first, and then only its appearance
                // part is applied, under the GENERAL scope.
                val preferenceState = value as PreferenceState
                thisRef.state = preferenceState
                val appearanceState = preferenceState.appearanceState
                val appearance = appearanceState.appearance
                thisRef.applyState(appearance, PreferenceScope.GENERAL)
            }
            1 -> {
                thisRef as ConfigureActivity
                // A false value leaves firstRun untouched, so the setup still runs on a later
                // true. Once a true arrives while firstRun is set, the flag is cleared before any
                // other step, so this block runs at most once per activity instance.
                if (value as Boolean && thisRef.firstRun.get()) {
                    thisRef.firstRun.set(false)
                    thisRef.adContainer = thisRef.findViewById<ViewGroup>(R.id.ad_container)


                    // The collector runs as a coroutine in the activity's lifecycleScope, so it is
                    // cancelled when the activity is destroyed. launch returns at once, and the ad
                    // decision below does not wait for the coroutine.
                    thisRef.lifecycleScope.launch(block = LifecycleCollector(thisRef, null, 0))

                    // Ads are initialized only when no-ads has not been bought. Owners instead get
                    // a no-ads analytics event.
                    if (!thisRef.inAppPurchasesInfoViewModel.isNoAdsOwned()) {
                        AndroidLogger.debug("Processing consent in ConfigureActivity")

                        AdsFeature.DEFAULT.initialize(thisRef)
                    }
                    else {
                        AndroidLogger.debug("App has no ads")
                        AnalyticsSupport.impl.trackNoAds()
                    }
                }
            }
            2 -> {
                thisRef as GlobalPreferencesFragment
                // This is the same one-shot pattern. paidModeFlag is set before any lookup, so if
                // a preference below is missing and an exception is thrown, a later true emission
                // does not retry the setup.
                if (value as Boolean && !thisRef.paidModeFlag) {
                    thisRef.paidModeFlag = true


                    // Each required preference is looked up only after the previous one was found
                    // and set up. A missing key throws UnsupportedOperationException and leaves
                    // the preferences already handled in their updated state.
                    val nightStartsAt = thisRef.findPreference<ListPreference>("nightStartsAt")

                    if (nightStartsAt == null) {
                        throw UnsupportedOperationException("Unable to find preference with key `nightStartsAt`")
                    }
                    else {
                        val worldClockPrefs = WorldClockPrefs.create(thisRef.requireContext(), -1)
                        val nightStartsAtPrefValue = worldClockPrefs.getNightStartsAt()
                        // The stored night start value becomes the list selection, and the paired
                        // key and label arrays turn it into the text shown as the summary.
                        val nightStartsAtSummary =
                            ReflectUtils.labelForKey(
                                nightStartsAtPrefValue,
                                thisRef.requireActivity(),
                                R.array.nightStartsKeys,
                                R.array.nightStartsLabels
                            )

                        nightStartsAt.value = nightStartsAtPrefValue
                        nightStartsAt.summary = nightStartsAtSummary

                        // The start and end lists each get their own NightTimeChangeListener,
                        // built on the same WorldClockPrefs instance the values were read from.
                        nightStartsAt.onPreferenceChangeListener =
                            NightTimeChangeListener(worldClockPrefs, thisRef, nightStartsAt)

                        val nightEndsAt = thisRef.findPreference<ListPreference>("nightEndsAt")

                        if (nightEndsAt == null) {
                            throw UnsupportedOperationException("Unable to find preference with key `nightEndsAt`")
                        } else {
                            val nightEndsAtPrefValue = worldClockPrefs.getNightEndsAt()
                            val nightEndsAtSummary = ReflectUtils.labelForKey(nightEndsAtPrefValue, thisRef.requireActivity(), R.array.nightEndsKeys, R.array.nightEndsLabels)

                            nightEndsAt.value = nightEndsAtPrefValue
                            nightEndsAt.summary = nightEndsAtSummary
                            nightEndsAt.onPreferenceChangeListener =
                                NightTimeChangeListener(worldClockPrefs, nightEndsAt, thisRef)

                            val use24hoursFormatPreference = thisRef.findPreference<CheckBoxPreference>("use24hoursFormat")

                            if (use24hoursFormatPreference == null) {
                                throw UnsupportedOperationException("Unable to find preference with key `use24hoursFormat`")
                            }
                            else {
                                use24hoursFormatPreference.isChecked = worldClockPrefs.use24HoursFormat()
                                // SettingsChangeListener kinds 0 and 1 tell the 24-hour checkbox
                                // apart from the auto-start checkbox, while both share the prefs
                                // object.
                                use24hoursFormatPreference.onPreferenceChangeListener = SettingsChangeListener(worldClockPrefs, thisRef, 0)

                                val startAutomaticallyPreference = thisRef.findPreference<CheckBoxPreference>("startAutomatically")

                                if (startAutomaticallyPreference == null) {
                                    throw UnsupportedOperationException("Unable to find preference with key `startAutomatically`")
                                }
                                else {
                                    // The checkbox key startAutomatically is backed by the stored
                                    // key startServiceAutomatically, which is read with true as
                                    // the second argument.
                                    startAutomaticallyPreference.isChecked = worldClockPrefs.getBoolean2("startServiceAutomatically", true)
                                    startAutomaticallyPreference.onPreferenceChangeListener =
                                        SettingsChangeListener(worldClockPrefs, thisRef, 1)

                                    val updatePreferenceConsent = SettingsActionCallback(thisRef, 0)
                                    val updatePreferenceConsentStatus = SettingsActionCallback(thisRef, 1)

                                        var adsCategoryPreference: PreferenceCategory? = null

                                        // The ads preference is wired only for users without
                                        // no-ads. If its key is absent, nothing is set and no
                                        // exception is thrown, unlike the required preferences
                                        // above.
                                        if (!thisRef.inAppPurchasesInfoViewModel.isNoAdsOwned()) {
                                            val consentLabel = thisRef.findPreference<Preference>(
                                                thisRef.getString(
                                                    R.string.pref_key_ads
                                                )
                                            )

                                            if (consentLabel != null) {
                                                // The ad view is created at setup time and handed to
                                                // the click listener, together with the two consent
                                                // callbacks of kinds 0 and 1.
                                                val adView = AdsFeature.DEFAULT.createAdView(thisRef.requireContext())
                                                consentLabel.onPreferenceClickListener =
                                                    ConsentPreferenceListener(
                                                        thisRef,
                                                        adView,
                                                        updatePreferenceConsent,
                                                        updatePreferenceConsentStatus
                                                    )
                                                // At setup, the summary is set to the text for an
                                                // unknown consent type.
                                                consentLabel.setSummary(thisRef.getString(R.string.global_preferences_ads_settings_consent_type_unknown))
                                            }
                                        } else {
                                            // ads were bought: the ads settings are dropped from the screen
                                            val adPreference =
                                                thisRef.findPreference<Preference>(
                                                    thisRef.getString(
                                                        R.string.pref_key_ads
                                                    )
                                                )
                                            adsCategoryPreference =
                                                thisRef.findPreference<PreferenceCategory>(
                                                    thisRef.getString(
                                                        R.string.pref_key_ads_category
                                                    )
                                                )
                                            // Removal happens only when the category is found. The
                                            // ads preference is taken out of the category first,
                                            // and then the category itself is taken off the
                                            // screen.
                                            if (adsCategoryPreference != null) {
                                                adsCategoryPreference.removePreference(adPreference!!)
                                                thisRef.preferenceScreen.removePreference(adsCategoryPreference)
                                            }

                                        }
                                    }
                            }
                        }
                    }
                }
            }
            else -> {
                thisRef as PreferenceSyncer
                // The emission carries no data. It only signals that the syncer should check its
                // state.
                value as Unit
                // A reload starts only when the syncer's current state is not PreferenceSyncDone;
                // when syncing is done, the emission is ignored.
                if (thisRef.state.value is PreferenceSyncDone) {
                } else {
                    PreferenceSyncer.reloadData(thisRef, true)
                }
            }
        }
    }
}
