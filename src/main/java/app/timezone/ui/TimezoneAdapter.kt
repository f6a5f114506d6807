/*
 * Drives one RecyclerView in two modes, fixed by which public constructor is used. Mode 0 starts
 * with an empty list and shows CountryTimezone rows in the platform two-line item, sending clicks
 * to a CallbackAdapter. Mode 1 starts with three WidgetInfo entries shown through
 * WidgetViewHolder, sending clicks to a FunctionByKind. The same mode value picks the
 * TimezoneDiffCallback branch, the view holder type and the binding branch. Items must therefore
 * match the mode, or the casts in onBindViewHolder fail.
 */
package app.timezone.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ironsource.sdk.controller.FunctionByKind
import app.settings.ClickDispatcher
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.ConfigureActivity_1x1
import net.garvotec.android.worldclock.activities.ConfigureActivity_2x1
import net.garvotec.android.worldclock.activities.ConfigureActivity_2x2
import net.garvotec.android.worldclock.activities.dialogs.CountryTimezone
import net.garvotec.android.worldclock.widgets.WorldClockWidget
import net.garvotec.android.worldclock.widgets.WorldClockWidget_1x1
import net.garvotec.android.worldclock.widgets.WorldClockWidget_2x2

/**
 * getItemCount and onBindViewHolder read items directly, not the ListAdapter's current list.
 */
class TimezoneAdapter private constructor(private val mode: Int, context: Context, private val function: Function1<*, *>, val items: MutableList<Any>) : ListAdapter<Any, RecyclerView.ViewHolder>(TimezoneDiffCallback(mode)) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    constructor(context: Context, function: CallbackAdapter) : this(0, context, function, ArrayList())

    /**
     * The three entries map each widget size (1x1, 2x1 and 2x2) to its name and description
     * strings, preview drawable, widget class and configure activity. The 2x1 size uses
     * WorldClockWidget.
     */
    constructor(context: Context, function: FunctionByKind) : this(1, context, function, mutableListOf(
            WidgetInfo(
                    name = R.string.widget_name_1x1,
                    description = R.string.widget_description_1x1,
                    preview = R.drawable.widget_preview_1x1,
                    widgetClass = WorldClockWidget_1x1::class.java,
                    configureClass = ConfigureActivity_1x1::class.java),
            WidgetInfo(
                    name = R.string.widget_name_2x1,
                    description = R.string.widget_description_2x1,
                    preview = R.drawable.widget_preview_2x1,
                    widgetClass = WorldClockWidget::class.java,
                    configureClass = ConfigureActivity_2x1::class.java),
            WidgetInfo(
                    name = R.string.widget_name_2x2,
                    description = R.string.widget_description_2x2,
                    preview = R.drawable.widget_preview_2x2,
                    widgetClass = WorldClockWidget_2x2::class.java,
                    configureClass = ConfigureActivity_2x2::class.java
            )
    ))

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is ignored, so every row gets the holder type of the adapter's mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                TimezoneViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false) as ViewGroup)
            }
            else -> {
                WidgetViewHolder(inflater, parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return when (mode) {
            0 -> {
                val timezoneHolder = holder as TimezoneViewHolder
                val listItem: CountryTimezone = items[position] as CountryTimezone
                val function = function as CallbackAdapter
                timezoneHolder.offsetText.text = listItem.utcOffset
                timezoneHolder.nameText.text = listItem.displayName
                // ClickDispatcher receives the function and this row's item. With the dialog's
                // CallbackAdapter of kind 1, invoking it with the item dismisses the dialog and
                // notifies the activity.
                timezoneHolder.layout.setOnClickListener(ClickDispatcher(2, function, listItem))
            }
            else -> {
                val widgetHolder = holder as WidgetViewHolder
                val listItem: WidgetInfo = items[position] as WidgetInfo
                val function = function as FunctionByKind
                widgetHolder.titleText.setText(listItem.name)
                widgetHolder.descriptionText.setText(listItem.description)
                widgetHolder.previewImage.setImageResource(listItem.preview)
                // Each bind sets a new listener carrying this row's WidgetInfo, so a recycled
                // holder never keeps the item it showed before.
                widgetHolder.container.setOnClickListener(ClickDispatcher(3, function, listItem))
            }
        }
    }
}
