/*
 * Shows one subscription plan as a checkable card. String and number properties write straight
 * into child views of the inflated layout and toggle the visibility of tags and their spacers, XML
 * attributes seed the text fields, and the embedded radio button carries the checked state.
 * Clicking anywhere on the card flips checked, which makes the radio button fire the installed
 * callback, so a GenericRadioButtonsGroup can learn this view's id when it becomes checked.
 */
package net.garvotec.android.commons.iab.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import app.theme.attrs.ThemeAttrs
import java.text.DateFormat
import layout.SubscriptionViews
import listeners.CheckedChangedListener
import net.garvotec.android.commons.uilib.view.GenericRadioButtonsGroup
import net.garvotec.android.worldclock.R

class SubscriptionView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : ConstraintLayout(context, attrs, 0), GenericRadioButtonsGroup.Checkable {

        // This setter only runs when active is assigned; until then tvTagSubscribed keeps the
        // layout's visibility. The trial setter also writes space2, so whichever of the two runs
        // last decides it: setting trial = "" and then active = true leaves space2 VISIBLE.
        var active: Boolean = false
            set(value) {
                views.tvTagSubscribed.visibility = if (value) View.VISIBLE else View.GONE
                views.space2.visibility = views.tvTagSubscribed.visibility
                field = value
            }

        override var checkedChangedListener: CheckedChangedListener? = null
            set(value) {
                // The lambda reads checkedChangedListener each time it fires, so the current
                // listener is always used; it is told this view's id when the radio button gets
                // checked. After setting null, the radio callback stays installed but forwards nothing.
                views
                        .radioButton
                        .setOnCheckedChangeListener { _, isChecked -> if (isChecked) checkedChangedListener?.onCheckedChanged(id) }
                field = value
            }

        // Writing true triggers the radio button's change callback, so checking it in code
        // notifies checkedChangedListener just as a click does.
        override var checked: Boolean
            get() = views.radioButton.isChecked
            set(value) {
                views.radioButton.isChecked = value
            }


        var discount: String = ""
            set(value) {
                views.tvTagYouSave.text = value
                views.tvTagYouSave.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
                field = value
            }

        // DateFormat formats the Long as epoch milliseconds; for 0 or negative values the text is
        // still built, but the row and space3 are hidden.
        var nextChargeTime: Long = 0
            set(value) {
                views.tvNextCharge.text = views.tvNextCharge.context.getString(
                        R.string.activity_subscription_next_charge_time,
                        DateFormat.getDateTimeInstance().format(value)
                )
                views.tvNextCharge.visibility = if (value > 0) View.VISIBLE else View.GONE
                views.space3.visibility = views.tvNextCharge.visibility
                field = value
            }

        var period: String = ""
            set(value) {
                views.tvBillingPeriod.text = value
                field = value
            }

        var totalPrice: String = ""
            set(value) {
                views.tvTotalPrice.text = value
                field = value
            }

        var trial: String = ""
            set(value) {
                val trialVisible = if (value.isNotEmpty()) View.VISIBLE else View.GONE
                views.space.visibility = trialVisible
                views.tvTagTrial.text = value
                views.tvTagTrial.visibility = trialVisible
                views.space2.visibility = trialVisible
                field = value
            }

        // This sets visibility only; the value is not stored, so there is nothing to read back.
        fun setAutoRenewing(value: Boolean) {
            val visibility = if (value) View.VISIBLE else View.GONE
            views.tvAutoRenewing.visibility = visibility
            views.space4.visibility = visibility
        }

        var relativePrice: String = ""
            set(value) {
                views.tvRelativePrice.text = value
                field = value
            }

        var title: String = ""
            set(value) {
                views.tvSubscriptionName.text = value
                field = value
            }

        // Assigned in init before any custom setter runs; the property defaults above bypass their
        // setters, so they never reach this field early.
        private val views: SubscriptionViews

        init {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.view_subscription, this)

            views = SubscriptionViews(this)

            val typedAttrs = context.theme.obtainStyledAttributes(
                    attrs,
                    ThemeAttrs.textAttrs,
                    0, 0)
            // use recycles the TypedArray; the indices are positions in ThemeAttrs.textAttrs, and
            // active, nextChargeTime and auto-renewing are not read from XML.
            typedAttrs.use {
                this.discount = it.getString(0) ?: ""
                this.title = it.getString(4) ?: ""
                this.period = it.getString(1) ?: ""
                this.totalPrice = it.getString(2) ?: ""
                this.trial = it.getString(5) ?: ""
                this.relativePrice = it.getString(3) ?: ""
            }

            // Because this toggles, a second click unchecks the card; that reaches the radio
            // callback with isChecked false, and nothing is forwarded.
            setOnClickListener { checked = !checked }

        }
    }
