package databinding

import androidx.coordinatorlayout.widget.CoordinatorLayout

/** Views of fragment_my_timezones. */
class MyTimezonesBinding(val root: CoordinatorLayout, val noData: Any, val recyclerView: Any, val kind: Int)
