/*
 * Inflates one widget list row and looks up its title, description and preview views once, so
 * binding only sets their contents.
 */
package app.timezone.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.garvotec.android.worldclock.R

/** A row of the widget list (widget_type_list_row). */
class WidgetViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.widget_type_list_row, parent, false)) {
    /**
     * The row itself. It is inflated with attachToRoot false because RecyclerView attaches the
     * row.
     */
    val container: View = itemView
    val titleText: TextView = itemView.findViewById(R.id.widgetTypeTitle)
    val descriptionText: TextView = itemView.findViewById(R.id.widgetTypeDescription)
    val previewImage: ImageView = itemView.findViewById(R.id.widgetTypePreview)
}
