/*
 * Runs one of many unrelated no-argument actions, picked by the integer given at construction and
 * applied to one untyped target. invoke casts the target to whatever type the chosen branch needs,
 * so a mismatched id and target fail with ClassCastException. Any id without its own branch falls
 * through to the send-log layout builder. The branches range from plain forwarding (running a
 * Runnable, Callable or function, or returning an iterator) to building view bindings that check
 * for required child views, creating SQLite open helpers, and enqueuing a work continuation inside
 * a database transaction. The only state written outside the target is the shared preference
 * registry in one branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.ViewBindingHolder
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.savedStateHandlesVM
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.checkContentUriTriggerWorkerLimits

import binding.BackgroundWorkInfoBinding
import app.consent2.ConsentHost
import consent.HostLifecycleObserver
import core.AppComponent
import device.DeviceInfo
import helper.OpenHelperSource
import holder.ReferenceHolder
import java.io.File
import java.util.concurrent.Callable
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation
import net.garvotec.android.commons.appbase.activity.abouttheapp.AboutTheAppActivity
import net.garvotec.android.commons.appbase.activity.sendlog.SendLogActivity
import net.garvotec.android.commons.backgroundservicesupport.BackgroundWorkTipsActivity
import net.garvotec.android.commons.backgroundservicesupport.view.TipsInfoView
import net.garvotec.android.commons.i18n.ui.I18nRatingActivity
import net.garvotec.android.commons.iab.activity.AbstractSubscriptionActivity
import net.garvotec.android.commons.uilib.view.FullScreenMessageView
import net.garvotec.android.worldclock.activities.BackgroundWorkInfoActivity
import net.garvotec.android.worldclock.activities.GlobalPreferencesActivity
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity
import net.garvotec.android.worldclock.R
import app.prefs2.PreferenceRegistry
import rating.RatingSession
import resolver.SizeResolver
import app.sendlog.SendLogClickListener
import sequence.ValueSequence
import sizes.Dimensions
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import app.misc.TaggedValueHolder
import app.settings2.AbstractTimezonesListFragment
import ui.UiUtils

/** The name the callers use. */
typealias f_2 = DispatchingInvoker

/**
 * Runs one of several small no-argument bodies, chosen by [switchId], against [target].
 *
 * @param target The object the chosen body works on.
 * @param switchId Selects the body to run.
 */
class DispatchingInvoker(@JvmField val target: Any?,
                         @JvmField val switchId: Int) : Function0<Any?>  {

    override fun invoke(): Any? {
        when (switchId) {
            10 -> {
                // Each call advances the sequence by one element and returns that element's string
                // form.
                return (target as ValueSequence).next().toString()
            }
            0 -> {
                val activity = target as ComponentActivity
                // Unlike the other side-effect branches, this one returns null rather than Unit.
                activity.reportFullyDrawn()
                return null
            }
            3 -> {
                (target as Function0<*>).invoke()
                // The wrapped function's own return value is dropped, and this branch yields Unit.
                return Unit
            }
            27 -> {
                val application = target as Application
                // A new component is built on every call, because nothing here caches it.
                return AppComponent(application)
            }
            5 -> {
                return (target as Callable<*>).call()
            }
            7 -> {
                val dimensions = target as Dimensions
                // The dimensions are resolved against their own source, so the target is the only
                // input needed.
                return SizeResolver.resolve(dimensions, dimensions.source)
            }
            14 -> {
                // The key is looked up by resource id, and the !! throws if that id has no
                // registered key, before anything is written.
                val view: View? = target as TipsInfoView?
                val key = PreferenceRegistry.keys[R.string.pref_key_hide_background_reliability_tips]!!
                // The in-memory cache is set first so that readers see the change at once, while
                // apply writes the stored preference asynchronously.
                PreferenceRegistry.cachedValues[R.string.pref_key_hide_background_reliability_tips] = true
                PreferenceRegistry.preferences.edit().putBoolean(key, true).apply()
                view!!.visibility = View.GONE
                return Unit
            }
            26 -> {
                val binding = (target as AboutTheAppActivity).binding
                // The binding root is cast to ScrollView, so a layout with any other root type
                // fails here with ClassCastException.
                return binding.root as ScrollView
            }
            21 -> {
                // The operation's end-of-input message; its toString quotes the expected text.
                return "Unexpected end of input: yet to parse " + (target as PlainStringParserOperation<*>)
            }
            18 -> {
                // Returns a fresh iterator over the array; branch 19 does the same for any
                // Iterable.
                return (target as Array<*>).iterator()
            }
            20 -> {
                // The operation's end-of-input message; its toString names what it expects.
                return "Unexpected end of input: yet to parse " + (target as NumberSpanParserOperation<*>)
            }
            19 -> {
                return (target as Iterable<*>).iterator()
            }
            8 -> {
                return (target as TaggedValueHolder).open(":memory:")
            }
            22 -> {
                val factory = target as OpenHelperFactory
                val name = factory.name
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and the factory asks for
                // it. For example, name "app.db" with the flag set gives the absolute path of
                // app.db inside noBackupFilesDir.
                if (name != null && factory.useNoBackupDirectory) {
                    val noBackupFilesDir = factory.context.noBackupFilesDir
                    val file = File(noBackupFilesDir, name)
                    helper = OpenHelper(factory.context, file.absolutePath, ReferenceHolder(21),
                            factory.callback, factory.allowDataLossOnRecovery)
                } else {
                    // Otherwise the name is passed unchanged, including when it is null or when
                    // the no-backup flag is off.
                    helper = OpenHelper(factory.context, factory.name, ReferenceHolder(21),
                            factory.callback, factory.allowDataLossOnRecovery)
                }
                // Write-ahead logging is set before the helper is returned, so the setting is in
                // place before any caller first opens the database.
                helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
                return helper
            }
            9 -> {
                val source = target as OpenHelperSource
                // Delegates to the source's own factory, passing the configuration the source
                // stores.
                return source.factory.create(source.configuration)
            }
            15 -> {
                val host: LifecycleOwner = target as ConsentHost
                // Each call adds another new observer, built from the host, to the host's own
                // lifecycle.
                host.lifecycle.addObserver(HostLifecycleObserver(host, 0))
                return Unit
            }
            16 -> {
                val fragment: Fragment = target as AbstractTimezonesListFragment
                val context = fragment.requireContext()
                // requireContext throws if the fragment is not attached. The search screen's
                // result comes back to this fragment under request code 1457.
                fragment.startActivityForResult(Intent(context, GeoNameSearchActivity::class.java), 1457)
                return Unit
            }
            25 -> {
                val activity = target as GeoNameSearchActivity
                val view = activity.layoutInflater.inflate(R.layout.filterable_listview, null, false)
                // missingId is set to each view's id just before that view is looked up, so a
                // failed lookup reports its own id. For example, if resultsList is absent, the
                // throw names R.id.resultsList.
                var missingId = R.id.errorMessage
                val errorMessage = UiUtils.findChildViewById(view, R.id.errorMessage) as FullScreenMessageView?
                if (errorMessage != null) {
                    missingId = R.id.resultsList
                    val resultsList = UiUtils.findChildViewById(view, R.id.resultsList) as RecyclerView?
                    if (resultsList != null) {
                        missingId = R.id.searchingView
                        val searchingView = UiUtils.findChildViewById(view, R.id.searchingView) as FrameLayout?
                        if (searchingView != null) {
                            missingId = R.id.toolbar
                            val toolbar = UiUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                            if (toolbar != null) {
                                // The root cast expects the inflated layout's top view to be a
                                // LinearLayout.
                                val root = view as LinearLayout
                                activity.binding = ViewBindingHolder(root, errorMessage, resultsList, searchingView,
                                        toolbar)
                                // The toolbar that was found is installed as the support action
                                // bar before the root is returned.
                                activity.delegate.setSupportActionBar(toolbar)
                                val binding = activity.binding
                                return binding.root as LinearLayout
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returns null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val continuation = target as WorkContinuationImpl
                val workManagerImpl = continuation.workManagerImpl
                // A continuation whose own ids appear among its prerequisites would never finish.
                val visited = HashSet<String>()
                visited.addAll(continuation.ids)
                // Any overlap between the continuation's own ids and the ids of its prerequisites
                // counts as a cycle, and the loop stops at the first match.
                val prerequisiteIds = WorkContinuationImpl.prerequisitesFor(continuation)
                var hasCycles = false
                for (id in visited) {
                    if (prerequisiteIds.contains(id)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    visited.removeAll(continuation.ids)
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val workDatabase = workManagerImpl.workDatabase
                val configuration = workManagerImpl.configuration
                // The limit check and the insert share one transaction. If either throws,
                // setTransactionSuccessful is skipped, and endTransaction in the finally block
                // rolls both back.
                workDatabase.beginTransaction()
                val needsScheduling = try {
                    checkContentUriTriggerWorkerLimits(workDatabase, configuration, continuation)
                    val result = EnqueueRunnable(continuation).addToDatabase()
                    workDatabase.setTransactionSuccessful()
                    result
                } finally {
                    workDatabase.endTransaction()
                }
                // Scheduling runs only after the transaction has ended, and only when
                // addToDatabase reported that work needs scheduling.
                if (needsScheduling) {
                    Schedulers.schedule(configuration, workManagerImpl.workDatabase, workManagerImpl.schedulers)
                }
                return Unit
            }
            12 -> {
                // Only a type check: the target comes back as it is, or ClassCastException is
                // thrown.
                return target as ViewGroup
            }
            4 -> {
                val activity = target as BackgroundWorkTipsActivity
                val view: View = FrameLayout(activity)
                // -1 is MATCH_PARENT for both width and height.
                val params = ViewGroup.LayoutParams(-1, -1)
                val dimensionPixelSize = view.resources.getDimensionPixelSize(R.dimen.grid_6)
                // The grid_6 padding goes on the left, top and right; the bottom stays zero.
                view.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, 0)
                view.layoutParams = params
                view.id = R.id.content
                return view
            }
            17 -> {
                // Returns the target unchanged.
                return target
            }
            1 -> {
                // Reads the saved-state handles view model from the owner's view model store.
                return (target as ViewModelStoreOwner).savedStateHandlesVM
            }
            6 -> {
                (target as Runnable).run()
                return Unit
            }
            24 -> {
                val activity = target as AbstractSubscriptionActivity
                return activity.requireBinding().root
            }
            13 -> {
                val activity: Activity = target as GlobalPreferencesActivity
                val view = activity.layoutInflater.inflate(R.layout.activity_global_preference, null, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                return view as FrameLayout
            }
            11 -> {
                val activity = target as BackgroundWorkInfoActivity
                val view = activity.layoutInflater.inflate(R.layout.activity_background_work_info, null, false)
                // Uses the same missing-id tracking as the search layout: the id set just before
                // each lookup is the one reported if that lookup fails.
                var missingId = R.id.btnClose
                val btnClose = UiUtils.findChildViewById(view, R.id.btnClose) as Button?
                if (btnClose != null) {
                    missingId = R.id.btnNotificationSettings
                    val btnNotificationSettings =
                            UiUtils.findChildViewById(view, R.id.btnNotificationSettings) as Button?
                    if (btnNotificationSettings != null) {
                        missingId = R.id.textToBeUpdated
                        val textToBeUpdated = UiUtils.findChildViewById(view, R.id.textToBeUpdated) as TextView?
                        if (textToBeUpdated != null) {
                            // All three views were found, so the root is bound and returned.
                            val root = view as LinearLayout
                            activity.binding = BackgroundWorkInfoBinding(root, btnClose, btnNotificationSettings,
                                    textToBeUpdated)
                            return root
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            23 -> {
                val activity = target as I18nRatingActivity
                // Both extras are required. The server is checked first, so when both are missing
                // the message names the server extra.
                val server = activity.intent.getStringExtra("I18nRatingActivity.extra.SERVER")
                if (server == null) {
                    throw IllegalArgumentException("Missing extra I18N_SERVER")
                }
                val projectId = activity.intent.getStringExtra("I18nRatingActivity.extra.PROJECT_ID")
                if (projectId == null) {
                    throw IllegalArgumentException("Missing extra I18N_PROJECT_ID")
                }
                val langCode = activity.getString(R.string.i18n_lang_code)
                // Client and device descriptions are read from the activity and passed into the
                // new rating session.
                val clientInfo = UiUtils.clientInfo(activity)
                val deviceInfo = DeviceInfo.describe(activity)
                return RatingSession(server, projectId, langCode, clientInfo, deviceInfo)
            }
            else -> {
                // Every switchId without its own branch lands here, and it expects a
                // SendLogActivity target.
                val activity = target as SendLogActivity
                val view = activity.layoutInflater.inflate(R.layout.activity_send_log, null, false)
                var missingId = R.id.btnSendCrashlyticsId
                val btnSendCrashlyticsId: View? = UiUtils.findChildViewById(view, R.id.btnSendCrashlyticsId) as Button?
                if (btnSendCrashlyticsId != null) {
                    missingId = R.id.btnSendLog
                    val btnSendLog: View? = UiUtils.findChildViewById(view, R.id.btnSendLog) as Button?
                    if (btnSendLog != null) {
                        missingId = R.id.imageView
                        // The image and the two text views are only checked for presence. Only the
                        // two buttons are kept and given listeners.
                        if ((UiUtils.findChildViewById(view, R.id.imageView) as ImageView?) != null) {
                            missingId = R.id.tvSendCrashlyticsId
                            if ((UiUtils.findChildViewById(view, R.id.tvSendCrashlyticsId) as TextView?) != null) {
                                missingId = R.id.tvSendLog
                                if ((UiUtils.findChildViewById(view, R.id.tvSendLog) as TextView?) != null) {
                                    val root = view as ConstraintLayout
                                    // Each button gets a listener on the same activity, told apart
                                    // by the second argument.
                                    btnSendLog.setOnClickListener(SendLogClickListener(activity, 0))
                                    btnSendCrashlyticsId.setOnClickListener(SendLogClickListener(activity, 1))
                                    return root
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
