/*
 * Shows a fixed list of recorded exits in a RecyclerView. Each row is inflated once, and its three
 * text views are found and wrapped, together with the row, in a FilterChain held by a
 * BindingViewHolder. Binding then fills those views using ExitInfoFormatter's time and reason
 * helpers.
 */
package app.exitreason

import android.annotation.TargetApi
import android.app.ApplicationExitInfo
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.garvotec.android.worldclock.R
import types.FilterChain

/**
 * Rows of the exit reasons screen: time, reason and description of each recorded exit.
 */
@TargetApi(Build.VERSION_CODES.R)
class ExitReasonAdapter(private val items: List<ApplicationExitInfo>) : RecyclerView.Adapter<BindingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Inflated with attachToRoot false, because the RecyclerView attaches rows itself.
        val row = LayoutInflater.from(parent.context).inflate(R.layout.activity_exit_reasons_row, parent, false)
        // The views are looked up once here, so binding does no findViewById.
        return BindingViewHolder(
            FilterChain(
                row,
                row.findViewById<TextView>(R.id.exitReasonTime),
                row.findViewById<TextView>(R.id.exitReasonName),
                row.findViewById<TextView>(R.id.exitReasonDescription)
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Binding reads the views back as target, third and fourth, cast to TextView. A null
        // description shows as empty text.
        val info = items[position]
        (holder.binding.target as TextView).text = ExitInfoFormatter.formatTime(info.timestamp)
        (holder.binding.third as TextView).text = ExitInfoFormatter.reasonName(info.reason)
        (holder.binding.fourth as TextView).text = info.description ?: ""
    }

    /**
     * The list is fixed at construction, and the adapter offers no way to change it.
     */
    override fun getItemCount(): Int = items.size
}
