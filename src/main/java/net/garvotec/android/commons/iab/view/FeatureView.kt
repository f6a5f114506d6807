/*
 * Inflates a feature card layout into this ConstraintLayout and shows a title, description and
 * icon. Each property setter writes its value into the matching child view held by
 * FeatureViewHolder, and the constructor fills all three from XML attributes.
 */
package net.garvotec.android.commons.iab.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import app.theme.attrs.ThemeAttrs
import net.garvotec.android.worldclock.R
import settings2.FeatureViewHolder

/**
 * Compound UI view for representing one feature with an icon, title and description
 */
class FeatureView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : ConstraintLayout(context, attrs, 0) {

        private val views: FeatureViewHolder

        // The initial "" goes straight to the backing field without running the setter, so views
        // is not touched before init assigns it.
        var title = ""
            set(value) {
                views.title.text = value
                field = value
            }

        var description = ""
            set(value) {
                views.description.text = value
                field = value
            }

        var icon: Drawable? = null
            set(value) {
                views.icon.setImageDrawable(value)
                field = value
            }

        init {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.view_feature, this)

            views = FeatureViewHolder(this)

            val typedAttrs = context.theme.obtainStyledAttributes(
                    attrs,
                    ThemeAttrs.cardAttrs,
                    0, 0)
            // use recycles the TypedArray; indices 2, 0 and 1 are positions in
            // ThemeAttrs.cardAttrs, so that array's order decides which attribute feeds which
            // property.
            typedAttrs.use {
                this.title = it.getString(2) ?: ""
                this.description = it.getString(0) ?: ""
                this.icon = it.getDrawable(1)
            }
        }
    }
