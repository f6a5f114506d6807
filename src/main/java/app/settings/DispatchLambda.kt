/*
 * Acts as a one-argument callback whose behavior is selected by `kind`, with three captured values
 * cast on each call and the call argument `p1` as the per-call input. Kind 0 reacts to billing
 * data, a pair of SKU details and owned purchases, by showing or hiding a limited-time offer
 * banner, and it wires the banner's click to ClickDispatcher kind 0. Kinds 1 and 2 receive a
 * ScreenBuilder and fill it with color preference categories. Every other kind hands an ad
 * placeholder view to the ad manager's providers.
 */
package app.settings

import android.view.View
import androidx.activity.NoArgFunctionReference
import ads.AdManagerImpl
import ads.AdViewDestroyCallback
import app.lookfeel.ColorPreferenceBuilder
import app.lookfeel.ColorsScreen
import app.lookfeel.ConfigureKindGetter
import app.lookfeel.CustomColorsPreferences
import app.lookfeel.PrefScreenBuilder
import app.lookfeel.ThemePresetsScreenBuilder
import app.offers3.OfferProvider
import app.offers3.PurchasedSkusUpdated
import app.references.PrefsFunctionReference
import app.utils.AndroidLogger
import app.utils.ServiceLocator
import billing.Purchasable
import collections.ScreenBuilder
import collections.addCategory
import net.garvotec.android.commons.preferences.ColorPreference
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1
import solnevik.billing.BillingStatus
import net.garvotec.android.commons.licensing.upgradeactivity.view.LimitedTimeOfferBannerView
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.MainActivity
import offers.OfferUtils
import settings.WorldClockPrefs

/**
 * Field order differs from ClickDispatcher: here `kind` is the last constructor argument. Call
 * sites must match the casts in the branch they select.
 */
class DispatchLambda(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val provider = primary as OfferProvider
                val view = secondary as LimitedTimeOfferBannerView
                val activity = tertiary as MainActivity
                // The cast checks only that `p1` is a Pair; the map and list element types are
                // unchecked and would fail later, where elements are used.
                val (skuDetails, skusOwned) = p1 as Pair<Map<*, *>?, List<Purchasable>?>
                AndroidLogger.debug("liveDataUpdated: skuDetails=%s, skusOwned=%s", skuDetails, skusOwned)
                // Until both halves of the billing data are present, the banner stays hidden. A
                // later call with complete data can still show it.
                if (skuDetails == null || skusOwned == null) {
                    view.visibility = View.GONE
                    return
                }
                // Prices for the offer come from this map, so an empty map hides the banner rather
                // than showing it without prices.
                if (skuDetails.isEmpty()) {
                    AndroidLogger.wtf("SkuDetails are empty. This should not happen.")
                    view.visibility = View.GONE
                    return
                }
                AndroidLogger.debug("liveDataUpdated: we have enough data")
                // The provider is told which SKUs are owned before `findOffer` runs, so the lookup
                // sees the current owned list.
                provider.handleEvent(PurchasedSkusUpdated(skusOwned.map { it.sku }))
                val offer = provider.findOffer(true)
                val billingStatus = ServiceLocator.get(BillingStatus::class.java)
                // The banner is shown only when all three conditions hold: an offer exists,
                // billing reports ready, and billing reports not connected. Any other combination
                // hides it.
                if (offer != null && billingStatus.isReady() && !billingStatus.isConnected()) {
                    view.visibility = View.VISIBLE
                    // Both prices are looked up in the same `skuDetails` map, one under the
                    // original SKU and one under the discounted offer SKU.
                    view.bindOffer(offer.originalSkuLabel, OfferUtils.priceOf(offer.originalSku, skuDetails), OfferUtils.priceOf(offer.offerSku, skuDetails))
                    // The payload order, activity then offer, matches the casts in ClickDispatcher
                    // kind 0, which starts the upgrade flow for this offer.
                    view.setOnClickListener(ClickDispatcher(0, activity, offer))
                    // The dismiss handler captures the provider, the offer and the banner view, so
                    // dismissal is handled with the same offer that was bound.
                    view.onDismissButtonClicked = { androidx.work.impl.constraints.ThreeOperandAction(provider, offer, view, 2)() }
                } else {
                    view.visibility = View.GONE
                }
            }
            1 -> {
                val fragment = primary as CustomColorsPreferences
                val openColorPicker = secondary as KFunction1<ColorPreference, Unit>
                val isPlatinumEditionOwned = tertiary as KFunction0<Boolean>
                val builderBlock = p1 as ScreenBuilder
                // The same `builderBlock` received in `p1` is passed into each
                // ThemePresetsScreenBuilder. The trailing 0, 1 or 2 is the only argument that
                // differs between the custom, day and night color categories.
                builderBlock.addCategory(null, R.string.config_activity_pref_screen_live_colors_checkbox, ColorPreferenceBuilder(fragment, 4))
                // Keys such as "customColors" and "nighTimeColors" are repeated in kind 2, so both
                // screens address these categories by the same identifiers.
                builderBlock.addCategory("customColors", R.string.config_activity_look_n_feel_custom_colors, ThemePresetsScreenBuilder(openColorPicker, isPlatinumEditionOwned, fragment, builderBlock, 0))
                builderBlock.addCategory("nightStartsEnds", R.string.config_activity_pref_screen_live_colors_parameters, ColorPreferenceBuilder(fragment, 5))
                builderBlock.addCategory("dayTimeColors", R.string.config_activity_pref_screen_live_colors_day_colors, ThemePresetsScreenBuilder(openColorPicker, isPlatinumEditionOwned,
                    fragment, builderBlock, 1)
                )
                builderBlock.addCategory("nighTimeColors", R.string.config_activity_pref_screen_live_colors_night_colors, ThemePresetsScreenBuilder(openColorPicker, isPlatinumEditionOwned,
                    fragment, builderBlock, 2)
                )
                Unit
            }
            2 -> {
                val screen = primary as ColorsScreen
                val openColorPicker = secondary as KFunction1<ColorPreference, Unit>
                val isPlatinumEditionOwned = tertiary as KFunction0<Boolean>
                val builder = p1 as ScreenBuilder
                builder.addCategory(null, R.string.config_activity_pref_screen_live_colors_checkbox, PrefScreenBuilder(screen, 0))
                // This is a reference to WorldClockPrefs.loadBackground bound to this screen's
                // prefs instance; buildColorCategory calls it to read the background.
                val loadBackground = NoArgFunctionReference(0, screen.prefs(), WorldClockPrefs::class.java,
                    "loadBackground", "loadBackground()Ljava/lang/String;", 0, 26
                )
                // The custom colors category pairs its load and save background references with
                // the short keys "cbkg", "ct", "cd", "ctz" and "color.text.shadow". It passes null
                // where the day and night categories pass "useLiveBackgrounds".
                screen.buildColorCategory(builder, "customColors", R.string.config_activity_look_n_feel_custom_colors, "cbkg", "ct", "cd",
                    "ctz", "color.text.shadow", openColorPicker, loadBackground, PrefsFunctionReference(1, screen.prefs(),
                        WorldClockPrefs::class.java, "saveBackground", "saveBackground(Ljava/lang/String;)V", 0, 17),
                    null, isPlatinumEditionOwned)
                builder.addCategory(null, R.string.config_activity_look_n_feel_pref_background, PrefScreenBuilder(screen, 1))
                builder.addCategory("nightStartsEnds", R.string.config_activity_pref_screen_live_colors_parameters, PrefScreenBuilder(screen, 2))
                // The day and night categories each get their own load and save pair, so their
                // background images are stored separately from the custom background.
                val loadDayTimeBackground = ConfigureKindGetter(0, screen.prefs(), WorldClockPrefs::class.java,
                    "loadDayTimeBackgroundImage", "loadDayTimeBackgroundImage()Ljava/lang/String;", 0, 0
                )
                screen.buildColorCategory(builder, "dayTimeColors", R.string.config_activity_pref_screen_live_colors_day_colors, "daytime.bkg.color", "day.time.text.color",
                    "daytime.date.color", "daytime.timezone.color", "daytime.text.shadow.color", openColorPicker, loadDayTimeBackground,
                    PrefsFunctionReference(1, screen.prefs(), WorldClockPrefs::class.java, "saveDayTimeBackgroundImage", "saveDayTimeBackgroundImage(Ljava/lang/String;)V", 0, 21),
                    "useLiveBackgrounds", isPlatinumEditionOwned)
                val loadNightTimeBackground = ConfigureKindGetter(0, screen.prefs(), WorldClockPrefs::class.java,
                    "loadNightTimeBackgroundImage", "loadNightTimeBackgroundImage()Ljava/lang/String;", 0, 1
                )
                screen.buildColorCategory(builder, "nighTimeColors", R.string.config_activity_pref_screen_live_colors_night_colors, "nighttime.bkg.color",
                    "night.time.text.color", "nighttime.date.color", "nighttime.timezone.color", "nighttime.text.shadow.color", openColorPicker, loadNightTimeBackground,
                    PrefsFunctionReference(1, screen.prefs(), WorldClockPrefs::class.java, "saveNightTimeBackgroundImage", "saveNightTimeBackgroundImage(Ljava/lang/String;)V", 0, 22),
                    "useLiveBackgrounds", isPlatinumEditionOwned)
                Unit
            }
            else -> {
                // Every kind other than 0, 1 and 2 is treated as the ad placeholder case, and `p1`
                // must be a View.
                val adManager = primary as AdManagerImpl
                val activity = secondary as EdgeToEdgeSupportingThemeActivity
                val adViews = tertiary as ArrayList<View>
                val placeholder = p1 as View
                val providers = adManager.providers
                // The callback carries the activity and the shared `adViews` list, so providers
                // dispatched for this placeholder can work with that same list.
                AdManagerImpl.dispatchToProviders(providers, placeholder, AdViewDestroyCallback(activity, adViews))
            }
        }
    }
}
