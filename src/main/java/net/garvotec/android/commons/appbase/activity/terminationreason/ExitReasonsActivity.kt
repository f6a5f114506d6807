/*
 * Lists the app's recorded process exit reasons from ActivityManager in a RecyclerView and wires a
 * send button to the same list. createContentLayout inflates the layout and checks four required
 * views. It then queries the exit history, configures the list and returns the root. If any
 * required view is missing, it throws with that view's resource name instead.
 */
package net.garvotec.android.commons.appbase.activity.terminationreason

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import app.exitreason.ExitReasonAdapter
import app.offers3.ComputedValueSupplier
import app.settings.ClickDispatcher

import kotlin.reflect.ContentViewCreator

import viewutils.ViewFinder

import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R

import ui.layout.ViewCreatorFactory

@TargetApi(Build.VERSION_CODES.R)
class ExitReasonsActivity : EdgeToEdgeSupportingThemeActivity(true) {

    companion object {

        @JvmStatic
        fun createContentLayout(activity: ExitReasonsActivity): ConstraintLayout {
            val view = activity.layoutInflater.inflate(R.layout.activity_exit_reasons, null, false)

            // Every layout view is required; report the first one that is missing
            var missingId = R.id.btnSendByEmail
            val sendButton = ViewFinder.findChildViewById(view, R.id.btnSendByEmail) as Button?
            if (sendButton != null) {
                // imageView2 and textView3 are required, but they are only checked and not used
                // afterwards.
                missingId = R.id.imageView2
                if ((ViewFinder.findChildViewById(view, R.id.imageView2) as ImageView?) != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewFinder.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.textView3
                        if ((ViewFinder.findChildViewById(view, R.id.textView3) as TextView?) != null) {
                            val root = view as ConstraintLayout
                            val manager: ActivityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            // A null package name means the caller's own package, pid 0 means
                            // every process and maxNum 0 means no limit, so the whole retained
                            // history is requested.
                            val applicationExitInfo: List<ApplicationExitInfo> = manager.getHistoricalProcessExitReasons(null, 0, 0)
                            with(recyclerView) {
                                layoutManager = LinearLayoutManager(context)
                                // The list fetched once here is handed both to the adapter and to
                                // the send button's listener below.
                                adapter = ExitReasonAdapter(applicationExitInfo)
                                // Divider lines are drawn between rows of the vertical list.
                                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                            }
                            sendButton.setOnClickListener(ClickDispatcher(9, activity, applicationExitInfo))

                            return root
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.title = getString(R.string.activity_app_exit_info_title)
    }

    override fun createContentView(): ContentViewCreator = ViewCreatorFactory(ComputedValueSupplier(this, 1))
}
