/*
 * Displays one purchasable product with a title, description, price and owned marker, inflated
 * from view_in_app_product into this layout. Construction inflates the layout first and then reads
 * the XML attributes, which fill the texts, the required sku and the enabled state. Child views
 * are looked up through findCachedViewById, which keeps each one in views after its first lookup.
 * The listener given to setOnClickListener is also called from the touch and key dispatch
 * overrides.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import licensing.R

/**
 * Product view. The view can be configured through XML attributes.
 */
class InAppProductView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Kept here so that dispatchKeyEvent and dispatchTouchEvent can call the listener themselves.
     */
    private var clickListener: OnClickListener? = null
    /**
     * Maps a view id to its child view and is filled by findCachedViewById.
     */
    val views = mutableMapOf<Int, View>()

    /**
     * Set only from the sku attribute during construction; reading it before then throws.
     */
    lateinit var sku: String
        internal set

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Inflation must come before the attribute reads, because the property setters below look
        // up the inflated children with a non-null assertion.
        LayoutInflater.from(context).inflate(R.layout.view_in_app_product, this, true)

        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.InAppProductView, 0, 0
            )
            try {
                description = typedArray.getString(R.styleable.InAppProductView_description)
                title = typedArray.getString(R.styleable.InAppProductView_title)
                price = typedArray.getString(R.styleable.InAppProductView_price)
                // A layout without a sku fails construction here, and the finally block still
                // recycles the typed array.
                sku = typedArray.getString(R.styleable.InAppProductView_sku)
                        ?: throw IllegalArgumentException("SKU can't be null")
                // Defaults to enabled when the attribute is absent, and goes through the
                // setEnabled override so that the four children follow.
                isEnabled = typedArray.getBoolean(R.styleable.InAppProductView_enabled, true)
            } finally {
                typedArray.recycle()
            }
        }
    }

    private var description: String?
        get() = findCachedViewById<TextView>(R.id.description)?.text?.toString()
        set(value) {
            findCachedViewById<TextView>(R.id.description)!!.text = value
        }

    private var title: String?
        get() = findCachedViewById<TextView>(R.id.title)?.text?.toString()
        set(value) {
            findCachedViewById<TextView>(R.id.title)!!.text = value
        }

    /**
     * Returns the cached view when one is present, or else finds it with findViewById and caches
     * it only if it is non-null, so an id that is not found is searched again on every call. The
     * cast to T is unchecked.
     */
    fun <T: View> findCachedViewById(id: Int): T? {

        return views[id]?.let { cachedView ->
            cachedView as T
        } ?: kotlin.run {
            val v = this.findViewById<T>(id)
            if(v != null) {
                views[id] = v
            }
            return v
        }
    }

    var price: String?
        get() = findCachedViewById<TextView>(R.id.price)?.text?.toString()
        set(value) {
            findCachedViewById<TextView>(R.id.price)!!.text = value
        }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            clickListener?.onClick(this)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Fires on every ACTION_UP, whatever its position, before the normal dispatch.
            clickListener?.onClick(this)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findCachedViewById<TextView>(R.id.title)!!.isEnabled = enabled
        findCachedViewById<TextView>(R.id.description)!!.isEnabled = enabled
        findCachedViewById<TextView>(R.id.price)!!.isEnabled = enabled
        findCachedViewById<TextView>(R.id.owned)!!.isEnabled = enabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        clickListener = l
    }

    /**
     * The getter uses findViewById directly, and the setter uses GONE when false, so the marker
     * takes no space.
     */
    var owned: Boolean
        get() = findViewById<TextView>(R.id.owned).visibility == View.VISIBLE
        set(owned) {
            findCachedViewById<TextView>(R.id.owned)!!.visibility = if (owned) View.VISIBLE else View.GONE
        }
}
