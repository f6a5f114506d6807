package views

import android.widget.TextView
import androidx.preference.PreferenceViewHolder

/** Shows [text] in the holder's text view [id], in [color]. */
fun PreferenceViewHolder.setTextAndColor(id: Int, text: CharSequence, color: Int) {
    (findViewById(id) as TextView).apply {
        this.text = text
        setTextColor(color)
    }
}
