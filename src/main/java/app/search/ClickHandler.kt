/*
 * Click listener whose three untyped slots are cast according to action: 0 handles a tapped search
 * result, and any other value starts a limited-time-offer purchase. For 0, first is a country
 * code, second the SearchResult and third the GeoNameSearchActivity. A country result without a
 * time zone opens TimeZoneSelectionDialog limited to that country; otherwise the city goes
 * straight back through returnSelectedCity. For any other action, first is the BillingHandler,
 * second the UpgradeActivity and third the offer, and an analytics event is logged after the
 * purchase call.
 */
package app.search

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsSupport
import app.offers2.LimitedTimeOfferInfo
import app.timezone.ui.TimeZoneSelectionDialog
import billing.BillingHandler
import net.garvotec.android.commons.licensing.upgradeactivity.UpgradeActivity
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity
import net.garvotec.android.worldclock.geonames.db.SearchResult
import net.garvotec.android.worldclock.timezonesdb.CityInfo

class ClickHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val countryCode = first as String?
                val current = second as SearchResult
                val activity = third as GeoNameSearchActivity
                // A null country code makes the click do nothing.
                if (countryCode != null) {
                    if (current.featureCode == "PCLI" && current.timezone.isNullOrBlank()) {
                        // we got a country here, we might not have Timezone - so just show the user
                        // the dialog of all timezones
                        val fragmentArguments = Bundle()
                        fragmentArguments.putString("TimeZoneSelectionDialog.args.COUNTRY_CODE", countryCode)
                        TimeZoneSelectionDialog().let { d ->
                            d.arguments = fragmentArguments
                            d.setTargetFragment(null, 8365)
                            d.show(activity.supportFragmentManager, "TimeZoneSelectionDialog")
                        }
                    } else {
                        // A null result country code becomes an empty string in CityInfo.
                        activity.returnSelectedCity(CityInfo(current.name, current.timezone, current.countryCode ?: ""))
                    }
                }
            }
            else -> {
                val billingHandler = first as BillingHandler
                val activity = second as UpgradeActivity
                val offer = third as LimitedTimeOfferInfo
                billingHandler.purchaseProduct(activity, offer.discountedSku)
                val offerId = offer.discountedSku
                AnalyticsSupport.logEvent("lto_offer_purchase_invoked", mapOf("offer_id" to offerId))
            }
        }
    }
}
