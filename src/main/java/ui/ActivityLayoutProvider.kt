/*
 * Supplies an activity's layout as a Function0, where kind decides whether a new binding is
 * created or the root of the activity's lazily held binding is returned. For kind 0 it inflates
 * activity_live and looks up six required child views in a fixed order, each only after the one
 * before was found. When all six exist, it builds a LayoutBinding from the root ConstraintLayout,
 * both buttons and the first text view. Otherwise it throws, naming the first view that was
 * missing.
 */
package ui

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.Function0
import layout.LayoutBinding
import net.garvotec.android.commons.appbase.activity.LiVeActivity
import net.garvotec.android.worldclock.R
import common.ViewLookup

/**
 * Provides the layout of a [LiVeActivity]: kind 0 inflates its binding, any other kind returns
 * the root view of the activity's binding.
 */
class ActivityLayoutProvider(
    @JvmField val activity: LiVeActivity,
    @JvmField val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // A null parent with attachToRoot false leaves the inflated tree detached, and no
                // parent layout params are applied to its root.
                val view: View = activity.layoutInflater.inflate(R.layout.activity_live, null, false)
                // Id of the view that is checked next, reported when it is missing.
                var id = R.id.activity_license_issue_btn_copy_crashlytics_id
                val button = ViewLookup.findChildViewById(
                    view,
                    R.id.activity_license_issue_btn_copy_crashlytics_id
                ) as ImageButton?
                if (button != null) {
                    // id is moved forward before each lookup, so on failure it points at the view
                    // that was absent. For example, a missing exit button leaves id at
                    // activity_license_issue_btn_exit_app.
                    id = R.id.activity_license_issue_btn_exit_app
                    val button1 = ViewLookup.findChildViewById(
                        view,
                        R.id.activity_license_issue_btn_exit_app
                    ) as Button?
                    if (button1 != null) {
                        id = R.id.activity_license_issue_header
                        // The header, second text view and id text view are only checked for
                        // presence and are not passed into LayoutBinding.
                        if ((ViewLookup.findChildViewById(
                                view,
                                R.id.activity_license_issue_header
                            ) as TextView?) != null
                        ) {
                            id = R.id.activity_license_issue_tv_1
                            val textView = ViewLookup.findChildViewById(
                                view,
                                R.id.activity_license_issue_tv_1
                            ) as TextView?
                            if (textView != null) {
                                id = R.id.activity_license_issue_tv_2
                                if ((ViewLookup.findChildViewById(
                                        view,
                                        R.id.activity_license_issue_tv_2
                                    ) as TextView?) != null
                                ) {
                                    id = R.id.activity_license_issue_tv_id
                                    if ((ViewLookup.findChildViewById(
                                            view,
                                            R.id.activity_license_issue_tv_id
                                        ) as TextView?) != null
                                    ) {
                                        // The cast assumes the layout's root element is a
                                        // ConstraintLayout; any other root type would throw
                                        // ClassCastException.
                                        return LayoutBinding(view as ConstraintLayout, button, button1, textView)
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its package:type/name form so the
                // message is readable.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> (activity.bindingLazy.value as LayoutBinding).root
        }
    }
}
