/*
 * Hosts the purchase screen: createContentView supplies a full-size FrameLayout, and onCreate
 * stacks three inflated panels in it (product content, error message, loading indicator). It gives
 * each panel a fixed id, then shows or hides them from OfferComparisonViewModel flows collected in
 * lifecycleScope. The view model is built with the application's billing handler and an offer
 * taken from the intent or from getUpgradeService. Subclasses pass the SKU alias map that filters
 * offers and may set offerViewId to bind a limited-time offer card. contentLayout must be set by
 * createContentView before onCreate inflates, and the SOURCE extra is required.
 */
package net.garvotec.android.commons.licensing.upgradeactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.billing2.SkuEntitlements
import app.compat2.CompatUtils
import kotlinx.coroutines.launch
import net.garvotec.android.commons.licensing.IBillingClientHoldingApplication
import net.garvotec.android.commons.licensing.upgradeactivity.view.LimitedTimeOfferView
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.commons.uilib.view.FullScreenMessageView
import net.garvotec.android.worldclock.R
import app.offers2.LifecycleCollectorCoroutine
import app.offers2.LimitedTimeOfferCoroutine
import app.offers2.OfferComparisonViewModel
import app.settings.ClickDispatcher
import app.licensing.Purchasable
import app.offers3.OfferProvider
import kotlin.reflect.ContentViewCreator
import ui.layout.ViewCreatorFactory
import app.utils.AndroidLogger
import app.utils.ServiceLocator

/**
 * Activity for calling purchase flow after licensing service initialization
 */
abstract class UpgradeActivity(val aliasesMap: SkuEntitlements) : EdgeToEdgeSupportingThemeActivity(true) {

    private val contentLayoutId2: Int = R.layout.activity_please_upgrade_content
    private val errorLayoutId: Int = R.layout.activity_please_upgrade_error
    private val loadingLayoutId: Int = R.layout.activity_please_upgrade_loading

    /**
     * -1 means no limited-time offer card; a subclass that overrides this with an id findViewById
     * resolves to a LimitedTimeOfferView turns on the offer binding in onCreate.
     */
    open val offerViewId: Int = -1

    /**
     * Replaced on every offers emission with the aliased offers sorted by timestamp; it stays
     * empty until the first non-empty emission.
     */
    var products = listOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(this)
        // With attachToRoot false, the FrameLayout generates the layout params and addView
        // attaches the panel; panels added later draw above it.
        val contentView = inflater.inflate(contentLayoutId2, contentLayout, false)
        // Every collector below looks panels up by these ids; the error panel is also cast to
        // FullScreenMessageView, so its layout root must be that type.
        contentView.id = R.id.activityUpgradeContentPanel
        contentLayout.addView(contentView)
        // Each product card starts the purchase of its SKU.
        (contentView as ViewGroup).children.filterIsInstance<Purchasable>().forEach { product ->
            (product as View).setOnClickListener(ClickDispatcher(8, product.sku, this))
        }

        val errorView = inflater.inflate(errorLayoutId, contentLayout, false)
        errorView.id = R.id.activityUpgradeErrorMessage
        contentLayout.addView(errorView)

        val loadingView = inflater.inflate(loadingLayoutId, contentLayout, false)
        loadingView.id = R.id.activityUpgradeProgressBar
        contentLayout.addView(loadingView)

        // This throws after the panels are already added, ending onCreate before the view model
        // and collectors exist.
        source = intent.getStringExtra("UpgradeActivity.extras.SOURCE")
                ?: throw IllegalArgumentException("Missing mandatory extra")

        val billingApplication = application as IBillingClientHoldingApplication
        val billingClient = billingApplication.billingHandler

        viewModel = CompatUtils.getViewModelForClass(this, OfferComparisonViewModel::class.java) {
            // getParcelableExtra yields null when the limited-time offer extra is absent, and the
            // code then falls back to findOffer(false) from the provider.
            OfferComparisonViewModel(application, billingClient, intent.getParcelableExtra("UpgradeActivity.extras.LIMITED_TIME_OFFER") ?: getUpgradeService().findOffer(false))
        } as OfferComparisonViewModel

        lifecycleScope.launch { LifecycleCollectorCoroutine(this@UpgradeActivity, 1).run() }
        lifecycleScope.launch { LifecycleCollectorCoroutine(this@UpgradeActivity, 3).run() }
        lifecycleScope.launch {
            viewModel.loading.collect { isLoading ->
                findViewById<View>(R.id.activityUpgradeProgressBar).visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }

        lifecycleScope.launch {
            // There are two error paths: an empty list only sets the message, while offers with no
            // aliased SKU also set the oops button label. Example: offers A(t=5), B(t=2) and C,
            // where C's orderId is not in skuAlternatives, give products [B, A] and show the
            // content panel.
            viewModel.offers.collect { skuDetailsList ->

                if (skuDetailsList.isNotEmpty()) {
                    // only offers whose SKUs have an alias can be upgraded, cheapest first
                    products = skuDetailsList.filter { aliasesMap.skuAlternatives.containsKey(it.orderId) }
                            .sortedBy { it.timestamp }

                    if (products.isNotEmpty()) {
                        findViewById<View>(R.id.activityUpgradeErrorMessage).visibility = View.GONE
                        findViewById<View>(R.id.activityUpgradeContentPanel).visibility = View.VISIBLE
                    } else {

                        findViewById<View>(R.id.activityUpgradeErrorMessage).visibility = View.VISIBLE
                        findViewById<View>(R.id.activityUpgradeContentPanel).visibility = View.GONE

                        findViewById<FullScreenMessageView>(R.id.activityUpgradeErrorMessage).apply {
                                message = getString(R.string.activityPleaseUpgrade_no_product_available)
                                actionButtonLabel = getString(R.string.activityPleaseUpgrade_button_oops) }
                    }
                } else {
                    findViewById<View>(R.id.activityUpgradeErrorMessage).visibility = View.VISIBLE
                    findViewById<View>(R.id.activityUpgradeContentPanel).visibility = View.GONE

                    findViewById<FullScreenMessageView>(R.id.activityUpgradeErrorMessage).message =
                            getString(R.string.activityPleaseUpgrade_no_product_available)
                }
            }
        }

        // The error panel's action button asks the view model to reload offers; any new emission
        // goes back through the collector above.
        findViewById<FullScreenMessageView>(R.id.activityUpgradeErrorMessage).onActionButtonClickCallback = {
            viewModel.forceOffersReload()
        }

        if (offerViewId != -1) {
            val limitedTimeOfferView: LimitedTimeOfferView = findViewById(offerViewId)
            lifecycleScope.launch {
                viewModel.limitedTimeOffer.collect {
                    limitedTimeOfferView.setTitle(it.title)
                    limitedTimeOfferView.setSubtitle(it.subtitle)
                }
            }
            // Prices and the buy button of the offer card.
            lifecycleScope.launch { LimitedTimeOfferCoroutine(this@UpgradeActivity, limitedTimeOfferView, billingClient, 1).run() }
        }

        // Only a billing handler that implements LifecycleObserver follows this activity's
        // lifecycle; any other type is just logged through wtf.
        if (billingClient is LifecycleObserver) {
            lifecycle.addObserver(billingClient)
        } else {
            AndroidLogger.wtf("Billing client is not ${LifecycleObserver::class.java.name}")
        }
    }

    final override fun createContentView(): ContentViewCreator {
        // contentLayout is assigned here so onCreate can use it; the factory hands back this same
        // FrameLayout.
        contentLayout = FrameLayout(this)
        contentLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        return ViewCreatorFactory { contentLayout }
    }

    lateinit var contentLayout: FrameLayout

    lateinit var viewModel: OfferComparisonViewModel

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.upgrade_activity_menu, menu)
        return true
    }

    override final fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.menu_debug_consume_sku) {
            // Returning true keeps the debug item from reaching the superclass, and
            // onPrepareOptionsMenu hides it on every menu preparation.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_debug_consume_sku)?.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    open fun getUpgradeService(): OfferProvider {
        // This is the default lookup through ServiceLocator; onCreate uses it only when the intent
        // carries no limited-time offer.
        return ServiceLocator.get(OfferProvider::class.java)
    }

    /**
     * lateinit: set from the required SOURCE extra in onCreate, so reading it earlier throws.
     */
    lateinit var source: String

    companion object {
        /** Read, not used, by the upgrade screen's view-model factory (androidx.work.impl.constraints.TwoOperandAction case 13). */
        @JvmField
        val x: Any? = null
    }
}
