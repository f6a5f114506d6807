/*
 * Caches a row's two text views, found once by the platform text1 and text2 ids.
 */
package app.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ResultViewHolder(val rowView: View) : RecyclerView.ViewHolder(rowView) {
    val titleView: TextView = rowView.findViewById(android.R.id.text1)
    val subtitleView: TextView = rowView.findViewById(android.R.id.text2)
}
