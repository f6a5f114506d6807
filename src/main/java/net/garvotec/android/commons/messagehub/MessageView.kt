/*
 * Builds a message panel by inflating a layout into itself, finding two buttons, an icon and a
 * message text view, and wrapping them in a binding. It then fills its properties from XML
 * attributes. Each property setter pushes its value into the matching child view. The click
 * listeners look up the action properties when clicked, so actions assigned later still take
 * effect.
 */
package net.garvotec.android.commons.messagehub

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import net.garvotec.android.worldclock.databinding.MainActivityAndMessageViewBinding

import net.garvotec.android.worldclock.R

class MessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned once in init. Every custom setter below reads it, so no setter may run before that
     * assignment.
     */
    private val binding: MainActivityAndMessageViewBinding

    /**
     * The message backed by [binding] property.
     */
    var message: String? = null
        set(value) {
            (binding.toolbarOrMessage as TextView).text = value
            // The child view is updated first, and then the backing field is stored, so the getter
            // returns the last assigned value rather than reading it back from the view.
            field = value
        }

    /**
     * The icon backed by [binding] property.
     */
    var icon: Drawable? = null
        set(value) {
            (binding.permissionMessageOrIcon as ImageView).setImageDrawable(value)
            field = value
        }

    /**
     * Label for the first button
     */
    var button1Label: String? = null
        set(value) {
            with(binding.bottomNavigationOrButton1 as Button) {
                text = value
                // A null or empty label hides the button with GONE, so it takes no layout space.
                // For example, "" gives GONE and "OK" gives VISIBLE.
                visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            field = value
        }

    /**
     * Label for the second button
     */
    var button2Label: String? = null
        set(value) {
            with(binding.contentOrButton2 as Button) {
                text = value
                visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            field = value
        }

    /**
     * A function that is executed when first button is pressed.
     */
    var button1Action: (() -> Any)? = null

    /**
     * A function that is executed when second button is pressed.
     */
    var button2Action: (() -> Unit)? = null

    /**
     * A tint for icon drawable shown.
     */
    var iconTint: Int? = null
        set(value) {
            with(binding.permissionMessageOrIcon as ImageView) {
                // A null tint falls back to a transparent color filter instead of leaving the
                // previous filter in place.
                setColorFilter(value ?: Color.TRANSPARENT)
            }
            field = value
        }

    init {
        // Inflating with this view as the root attaches the layout's children here, which the
        // findViewById lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_message, this)
        // Each required child is looked up in turn. A missing one throws NullPointerException with
        // the resource name, which stops construction.
        val button1 = findViewById<Button>(R.id.btn1)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn1))
        val button2 = findViewById<Button>(R.id.btn2)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn2))
        val iconView = findViewById<ImageView>(R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val messageView = findViewById<TextView>(R.id.message)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.message))
        // The binding must exist before the attribute reads below, because those assignments go
        // through setters that use it.
        binding = MainActivityAndMessageViewBinding(this, button1, button2, iconView, messageView, 11)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.MessageView)

        try {
            message = ta.getString(4)
            icon = ta.getDrawable(2)
            // The read uses a transparent default, so a tint from XML is never null, even when the
            // attribute is absent.
            iconTint = ta.getColor(3, Color.TRANSPARENT)
            button1Label = ta.getString(0)
            // The lambda reads button1Action on each click, so setting it after construction
            // works, and a null action makes the click do nothing.
            button1.setOnClickListener { button1Action?.invoke() }
            button2Label = ta.getString(1)
            button2.setOnClickListener { button2Action?.invoke() }
        } finally {
            // Recycling in finally releases the TypedArray even if an attribute read or a setter
            // throws.
            ta.recycle()
        }
    }
}
