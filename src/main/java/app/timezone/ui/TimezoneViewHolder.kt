/*
 * Looks up the two text views of the platform two-line list item once, so binding only has to set
 * their text.
 */
package app.timezone.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TimezoneViewHolder(val layout: ViewGroup) : RecyclerView.ViewHolder(layout) {
    val offsetText: TextView = layout.findViewById(android.R.id.text1)
    val nameText: TextView = layout.findViewById(android.R.id.text2)
}
