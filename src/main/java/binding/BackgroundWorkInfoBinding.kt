package binding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * View binding of layout activity_background_work_info.
 */
class BackgroundWorkInfoBinding(
    val root: LinearLayout,
    val btnClose: Button,
    val btnNotificationSettings: Button,
    val textToBeUpdated: TextView,
)
