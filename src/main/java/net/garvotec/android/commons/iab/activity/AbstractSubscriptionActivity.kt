/*
 * Shows a subscription screen whose billing handler, plans and features come from the subclass.
 * onCreate wires these into a SubscriptionViewModel and the view binding. Observers finish the
 * screen after a successful purchase, show an alert on a billing error, show a snackbar for error
 * messages and toggle the loading container. The purchase button subscribes to the selected plan.
 * An options item opens a redeem-code dialog, and computeUnitPrice divides a plan's price by its
 * period length.
 */
package net.garvotec.android.commons.iab.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import billing.BillingApiResult
import billing.BillingHandler
import billing.SubscriptionDetails
import billing.observe
import app.settings.ObserverAdapter
import app.subscription.SubscriptionUiCallback
import com.google.android.material.snackbar.Snackbar
import kotlin.reflect.ContentViewCreator
import java.math.BigDecimal
import java.math.RoundingMode
import layout.ActivitySubscriptionBinding
import proxy2.ClockPresets
import net.garvotec.android.commons.iab.model.Feature
import net.garvotec.android.commons.iab.view.FeatureView
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R
import app.subscription.SubscriptionViewModel
import ui.layout.ViewCreatorFactory
import app.utils.AndroidLogger
import app.utils.LinkListener
import net.garvotec.android.commons.uilib.alertWithSingleButton
import viewmodel.getViewModel

/**
 * [EdgeToEdgeSupportingThemeActivity] offering subscription plans.
 */
abstract class AbstractSubscriptionActivity : EdgeToEdgeSupportingThemeActivity() {

    /**
     * No synchronisation is used; the binding is only touched from main-thread lifecycle calls.
     * The first access inflates it, from either onCreate or createContentView.
     */
    val binding : ActivitySubscriptionBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySubscriptionBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate before any observer or listener that reads it is registered. Reading it
     * before that throws.
     */
    lateinit var viewModel: SubscriptionViewModel

    /**
     * Final, so subclasses shape the screen only through the abstract getters. getBillingClient is
     * called once here, and its result is shared by the view model factory and the lifecycle
     * registration.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map pairs the key SUBSCRIPTIONS_LINK with the link text. Clicking the link opens the
        // store's subscriptions page through an ACTION_VIEW intent.
        ClockPresets.setLinkedText(binding.automaticRenewText,
                R.string.activity_subscription_automatic_renew,
                mapOf("SUBSCRIPTIONS_LINK" to getString(R.string.activity_subscription_automatic_renew_link_text)),
                LinkListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
                }
        )
        val billingClient = getBillingClient()
        viewModel = getViewModel { SubscriptionViewModel(billingClient, getPlans()) }
        // Success finishes the screen at once; Error shows an alert whose OK button finishes it.
        viewModel.backend.observe(this) {
            when (it) {
                is BillingApiResult.Error -> alertWithSingleButton(
                        R.string.activity_subscription_error_message,
                        R.string.activity_subscription_error_title,
                        R.string.button_ok,
                        DialogInterface.OnClickListener { _, _ -> finish() }
                )
                is BillingApiResult.Success -> {
                    finish()
                }
            }
        }
        viewModel.loading.observe(this, Observer {
            val mainContentVisible = !it
            // loadingContainer is visible exactly when loading is false: true gives false and
            // hides the container.
            binding.loadingContainer.isVisible = mainContentVisible
            // This makes the framework call onCreateOptionsMenu again on every change of loading.
            invalidateOptionsMenu()
        })
        viewModel.errorEvent.observe(this) {
            // A null message shows nothing.
            it.handleErrorMessage { msg ->
                if (msg != null) {
                    Snackbar.make(binding.rootView, msg, Snackbar.LENGTH_LONG).show()
                }
            }
        }
        binding.closeButton.setOnClickListener { finish() }
        // The plans are listed as billing answers with their prices, the progress bar stands in for
        // them while loading; the purchase button subscribes to the selected plan, whose view carries
        // its sku as tag.
        viewModel.data.observe(this, ObserverAdapter(SubscriptionUiCallback(this, 1)))
        // loading is observed twice here, once by the visibility observer above and once by this
        // callback.
        viewModel.loading.observe(this, ObserverAdapter(SubscriptionUiCallback(this, 2)))
        binding.purchaseButton.setOnClickListener {
            // The selected child of plansGroup must exist and its tag must be a String, or the
            // lookup and the cast throw.
            viewModel.backend.subscribeToProduct(this, binding.plansGroup.findViewById<View>(binding.plansGroup.selectedId).tag as String)
        }

        val features = getFeatures()
        // Clearing the container first means it holds exactly one FeatureView per feature, in list
        // order.
        binding.featuresContainer.removeAllViews()

        val ctx = binding.featuresContainer.context
        val featuresSpacing = ctx.resources.getDimensionPixelSize(R.dimen.grid_4)
        for (feature in features) {
            val fv = FeatureView(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, featuresSpacing)
                }
                this.title = feature.text
                this.icon = feature.icon
            }
            binding.featuresContainer.addView(fv)
        }

        // A handler that is not a LifecycleObserver is only logged and never attached to the
        // lifecycle.
        if (billingClient is LifecycleObserver) {
            lifecycle.addObserver(billingClient)
        } else {
            AndroidLogger.error("Billing client is not ${LifecycleObserver::class.java.name}")
        }
    }

    abstract fun getBillingClient(): BillingHandler

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The result of super is ignored; returning true always shows the menu.
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.activity_subscription_abstract, menu)
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.activity_subscription_abstract_redeem_code) {
            AlertDialog.Builder(this).apply {
                this.setTitle(R.string.activity_subscription_dialog_enter_redeem_code_title)
                val editText = EditText(this@AbstractSubscriptionActivity).apply {
                    val margin = context.resources.getDimensionPixelSize(R.dimen.grid_6)
                    layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(margin, margin, margin, margin)
                    }
                    inputType = InputType.TYPE_CLASS_TEXT
                }
                // The EditText is wrapped in a FrameLayout so that its FrameLayout margins are
                // honoured inside the dialog.
                this.setView(FrameLayout(this@AbstractSubscriptionActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    addView(editText)
                })

                // The text is passed exactly as typed, without trimming. The callback's message is
                // shown as a snackbar on the root view.
                this.setPositiveButton(R.string.activity_subscription_dialog_bnt_redeem, DialogInterface.OnClickListener { _, _ ->
                    viewModel.validateLuckyPatchCode(editText.text.toString()) {
                        Snackbar.make(
                                binding.rootView,
                                it,
                                Snackbar.LENGTH_LONG).show()
                    }
                })
                this.setNegativeButton(android.R.string.cancel, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
            }.show()
            // The redeem item is consumed here; any other item goes to super.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * List of features.
     */
    abstract fun getFeatures(): List<Feature>

    /**
     * Uses the same lazy binding as onCreate, so whichever of the two runs first inflates it.
     */
    final override fun createContentView(): ContentViewCreator = ViewCreatorFactory { binding.root }

    /**
     * The screen's view binding, inflated on first use.
     */
    fun requireBinding(): ActivitySubscriptionBinding = binding

    /**
     * Plans to display.
     */
    abstract fun getPlans(): List<SubscriptionDetails>

    companion object {
        /** Extra-free start: the screen has no state to pass in. */
        const val INITIAL_VALUE = 0

        // Divides the price by the period length to 10 decimal places with HALF_UP rounding. A
        // price of 10 over length 3 gives 3.3333333333, and a length of 0 throws
        // ArithmeticException.
        fun computeUnitPrice(subscriptionDetails: SubscriptionDetails) : BigDecimal {
            val price : BigDecimal = subscriptionDetails.price

            val period : BigDecimal = BigDecimal.valueOf(subscriptionDetails.period.length.toLong())
            return price.divide(period, 10, RoundingMode.HALF_UP)
        }
    }
}
