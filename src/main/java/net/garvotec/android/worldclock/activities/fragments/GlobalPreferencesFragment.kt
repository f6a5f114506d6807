package net.garvotec.android.worldclock.activities.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.consent.BaseConsentPreference
import app.purchases.PurchaseViewModelBase
import app.settings2.PurchaseInfoCollector
import app.utils.AndroidLogger
import kotlinx.coroutines.launch
import net.garvotec.android.worldclock.R
import purchases.asInAppPurchasesViewModel
import settings.TimeZoneIds
import theme.ThemeInfo

class GlobalPreferencesFragment : BaseConsentPreference() {
    var paidModeFlag: Boolean = false
    lateinit var inAppPurchasesInfoViewModel: PurchaseViewModelBase

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.global_preferences)
        // Must be assigned before isThemeSelectable or isPremiumUser run, or the lateinit access
        // throws.
        inAppPurchasesInfoViewModel = requireActivity().asInAppPurchasesViewModel()
        lifecycleScope.launch {
            // The time, service and ads preferences are set up once billing data is ready; the
            // collector marks that in paidModeFlag and returns only when the fragment is destroyed.
            PurchaseInfoCollector(this@GlobalPreferencesFragment, 1).run()
            // Reached, if at all, only as the fragment goes, after the setup above.
            paidModeFlag = isPremiumUser
        }
    }

    override fun isThemeSelectable(theme: ThemeInfo): Boolean {
        if (theme.isPremium) {
            // A premium theme is allowed only once billing data is ready and the pack is owned.
            // Otherwise the purchase dialog opens and the theme is refused.
            return if (inAppPurchasesInfoViewModel.isReady() &&
                    inAppPurchasesInfoViewModel.isCustomizationPackOwned()) {
                true
            } else {
                TimeZoneIds.showPurchaseDialog(requireActivity(), "global_preferences")
                false
            }
        }
        return true
    }

    override val isPremiumUser: Boolean
        get() {
            // Ownership is read only after the view model is ready, so this is false until then.
            val isInitialized = inAppPurchasesInfoViewModel.isReady()
            AndroidLogger.debug("isAppInPaidMode getter called. isInitialized=%b", isInitialized)
            return isInitialized && inAppPurchasesInfoViewModel.isCustomizationPackOwned()
        }

}
