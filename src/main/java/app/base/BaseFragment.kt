package app.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the app's fragments; 0 means the fragment creates its view itself. */
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
