package settings2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import net.garvotec.android.worldclock.R

/**
 * The child views of layout view_feature inside [root].
 */
class FeatureViewHolder(root: View) {
    val icon: ImageView = root.findViewById(R.id.icon)
    val title: TextView = root.findViewById(R.id.title)
    val description: TextView = root.findViewById(R.id.description)
}
