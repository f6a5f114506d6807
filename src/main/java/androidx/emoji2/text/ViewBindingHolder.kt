package androidx.emoji2.text

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import net.garvotec.android.commons.uilib.view.FullScreenMessageView
import net.garvotec.android.worldclock.databinding.ActivityTimezoneSelectionBinding

/**
 * View binding of layout filterable_listview, the city search's other layout: its results list and
 * error message and searching view take the places of the list, message and loading view of the search
 * screen's binding.
 */
class ViewBindingHolder(
    root: LinearLayout,
    errorMessage: FullScreenMessageView,
    resultsList: RecyclerView,
    searchingView: FrameLayout,
    toolbar: Toolbar,
) : ActivityTimezoneSelectionBinding(root, resultsList, errorMessage, searchingView)
