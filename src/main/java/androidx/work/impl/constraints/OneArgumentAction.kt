/*
 * Acts as one function object that switches on kind, fixed at construction, to pick one of twenty
 * handlers. Target and payload hold what the chosen handler casts to, and the invoke argument
 * carries the value for each call. A type that does not match throws ClassCastException. Handlers
 * cover work-database writes, preference writes, and screen updates for a color picker, a
 * time-zone dialog, a rating dialog, a configure switch, subscription plans and a city search.
 * Kind 18 builds a kind 19 instance to finish a country-name load. Every kind returns Unit except
 * 6, which returns a row count, and 13, which returns a Boolean.
 */
package androidx.work.impl.constraints

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.PostedTask
import net.garvotec.android.worldclock.databinding.ActivityTimezoneSelectionBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SingleEventLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import androidx.work.impl.model.a0_2
import androidx.work.impl.model.b0_2
import androidx.work.impl.model.d0_2
import androidx.work.impl.model.t_2

import app.async.AsyncUtils.invokeIfAlive
import app.async.WeakHolder

import net.garvotec.android.worldclock.databinding.DialogI18nRatingBinding

import channels.ProducerChannel
import channels.SendPort

import app.lookfeel.ColorSectionVisibility

import androidx.work.impl.model.WorkTypeConverters

import app.utils.AndroidLogger
import app.utils.ServiceLocator

import db.DbConnection

import app.error.ErrorInfoFactory

import formatting.TextMapper

import androidx.core.content.res.ResourcesCompat


import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import jobs.Cancellable
import jobs.CancellableTask

import logging.AdLogger

import net.garvotec.android.commons.colors.ColorPickerActivity
import net.garvotec.android.commons.i18n.ui.RatingDialogFragment
import net.garvotec.android.commons.uilib.view.FullScreenMessageView
import net.garvotec.android.worldclock.activities.ConfigureActivity
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity
import net.garvotec.android.worldclock.geonames.db.GeonamesEndpoint

import settings.TimeZoneIds

import billing.SubscriptionType
import billing.TrialPeriod
import billing.PurchaseInfo
import billing.SubscriptionDetails

import app.subscription.SubscriptionData
import app.subscription.SubscriptionViewModel

import app.search.ErrorState
import app.search.LoadingState
import app.search.SearchMatches
import app.search.SearchState

import timers.HandlerTimer

import app.timezone.ui.TimeZoneSelectionDialog

import viewutils.ViewVisibility
import util.ConnectionExtensions

import androidx.work.Data
import androidx.work.WorkInfo

class OneArgumentAction(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val back: Cancellable = target as CancellableTask
                val detached: SendPort = payload as ProducerChannel
                // The task is cancelled first, so it is already cancelled by the time the channel
                // receives p1.
                back.cancel(null)
                detached.deliver(p1 as d_2)
                return Unit
            }
            // Kinds 1 to 5, 7 and 9 share one shape: p1 must be a DbConnection, and the payload is
            // passed with it to the M method of target's b.
            1 -> {
                (target as androidx.work.impl.model.e_2).b.M(p1 as DbConnection, payload as androidx.work.impl.model.a_2)
                return Unit
            }
            2 -> {
                (target as androidx.work.impl.model.h_2).b.M(p1 as DbConnection, payload as androidx.work.impl.model.f_2)
                return Unit
            }
            3 -> {
                (target as androidx.work.impl.model.m_2).b.M(p1 as DbConnection, payload as androidx.work.impl.model.j_2)
                return Unit
            }
            4 -> {
                (target as androidx.work.impl.model.q_2).b.M(p1 as DbConnection, payload as androidx.work.impl.model.o_2)
                return Unit
            }
            5 -> {
                val nestedRelation = target as t_2
                nestedRelation.b.M(p1 as DbConnection, payload as androidx.work.impl.model.r_2)
                return Unit
            }
            6 -> {
                val state = target as WorkInfo.State
                val id = payload as String
                val connection = p1 as DbConnection
                // Updates the state of one workspec row. The statement is closed in finally, so it
                // is released even when binding or stepping throws.
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                val changed = try {
                    // Placeholders are numbered from 1. The state enum is stored as its converted
                    // integer.
                    statement.bindLong(1, WorkTypeConverters.stateToInt(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    // The row count is the result, for example 1 when the id exists and 0 when no
                    // row matches.
                    ConnectionExtensions.changedRowCount(connection)
                } finally {
                    statement.close()
                }
                return changed
            }
            7 -> {
                (target as a0_2).b.M(p1 as DbConnection, payload as androidx.work.impl.model.v_2)
                return Unit
            }
            8 -> {
                val data = target as Data
                val value = payload as String
                val connection = p1 as DbConnection
                // Unlike kind 6, this write of the serialized Data to the output column returns
                // Unit and reports no row count.
                val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    statement.bindBlob(1, Data.toByteArrayInternal(data))
                    statement.bindText(2, value)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            9 -> {
                (target as d0_2).b.M(p1 as DbConnection, payload as b0_2)
                return Unit
            }
            10 -> {
                val activity = target as ColorPickerActivity
                val tag = payload as Serializable
                val color = p1 as Int
                activity.colorPickerView.color = color
                val result = Intent()
                // Pads to eight upper-case hex digits. A negative int prints in two's complement,
                // so -16711936 logs as 0xFF00FF00.
                AndroidLogger.debug("Returning color %s", String.format("0x%08X", color))
                // The tag travels back with the color, so the caller can tell which request the
                // result answers.
                result.putExtra("extra.tag", tag)
                result.putExtra("selected.color", color)
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
                return Unit
            }
            11 -> {
                val timeZoneInfoList = target as List<*>
                val dialog = payload as TimeZoneSelectionDialog
                // An empty list closes the dialog and reports a cancel. The hosting activity must
                // implement TimeZoneSelectionDialog.Listener, or the cast throws.
                if (timeZoneInfoList.isEmpty()) {
                    dialog.dismiss()
                    (dialog.activity as TimeZoneSelectionDialog.Listener).onCancel()
                } else {
                    // Hides the progress bar and shows the list before the items are swapped.
                    val binding = dialog.binding
                    ViewVisibility.setVisible(binding.dialogTimezoneSelectionProgress as ProgressBar, false)
                    ViewVisibility.setVisible(binding.dialogTimezoneSelectionTimezones as RecyclerView, true)

                    // The adapter must already be set, and its items must be an ArrayList, because
                    // the list is replaced in place.
                    val adapter = dialog.adapter!!
                    val items = adapter.items as ArrayList<Any?>
                    items.clear()
                    items.addAll(timeZoneInfoList)
                    // The whole list changed, so the adapter is told to refresh everything instead
                    // of single positions.
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            12 -> {
                val preferences = target as SharedPreferences
                val key = p1 as String
                val editor = preferences.edit()
                // The payload's runtime type picks the editor method, and the key comes from the
                // invoke argument. For example, 5 goes to putInt, while 5.0 is a Double, which is
                // not listed, so it throws.
                when (payload) {
                    is Boolean -> editor.putBoolean(key, payload)
                    is String -> editor.putString(key, payload)
                    is Int -> editor.putInt(key, payload)
                    is Long -> editor.putLong(key, payload)
                    is Float -> editor.putFloat(key, payload)
                    else -> throw UnsupportedOperationException("value is of unsupported class: " + payload.javaClass.name)
                }
                // apply returns at once without reporting whether the write succeeded.
                editor.apply()
                return Unit
            }
            13 -> {
                val configureActivity = target as ConfigureActivity
                val viewModel = payload as ColorSectionVisibility
                val isChecked = p1 as Boolean

                // When the customization pack is owned, the switch value is stored, the color
                // section follows it, the preview is redrawn and the value is returned.
                if (configureActivity.inAppPurchasesInfoViewModel.isCustomizationPackOwned()) {
                    configureActivity.configHelper.putBoolean(
                        "enable.live.backgrounds", isChecked
                    )
                    viewModel.setColorsVisible(isChecked)
                    configureActivity.updatePreview(configureActivity.configHelper)
                    return isChecked
                } else {
                    // Without the pack, the setting is forced off, colors are hidden, the upgrade
                    // screen opens with source configure_activity, and false is returned.
                    configureActivity.configHelper.putBoolean(
                        "enable.live.backgrounds", false
                    )
                    viewModel.setColorsVisible(false)
                    TimeZoneIds.openUpgradeScreen(configureActivity, "configure_activity")
                    return false
                }
            }
            14 -> {
                val binding = target as DialogI18nRatingBinding
                val dialog: DialogFragment = payload as RatingDialogFragment
                val rating = p1 as RatingDialogFragment.RatingDialogListener
                // The bar's rating is truncated, so 3.5 becomes 3.
                val rating1 = (binding.dialogI18nRatingRatingBar as RatingBar).rating.toInt()
                // A zero rating means nothing was picked. The not-selected label appears and the
                // dialog stays open.
                if (rating1 == 0) {
                    (binding.dialogI18nRatingLabelNotSelected as TextView).visibility = View.VISIBLE
                } else {
                    // The dialog is dismissed before the listener hears the rating.
                    dialog.dismiss()
                    rating.onRatingSelected(rating1)
                }
                return Unit
            }
            15 -> {
                (target as HandlerTimer).handler.removeCallbacks(payload as PostedTask)
                return Unit
            }
            16 -> {
                val viewModel = target as SubscriptionViewModel
                val candidates = payload as List<*>
                val input = p1 as Map<*, *>

                val state = viewModel.data
                // Existing purchases are carried into the new state. Null data counts as an empty
                // list.
                val prevState = (state.getValue() as SubscriptionData?)?.purchases ?: emptyList()

                val forms = ArrayList<SubscriptionDetails>(input.size)
                for ((tagId, form) in input) {
                    val key = tagId as String
                    val details = form as PurchaseInfo
                    val currency = details.currency
                    // Divides details.timestamp by one million to ten decimal places, rounding
                    // half up. For example, 4990000 becomes 4.9900000000.
                    val amount = BigDecimal.valueOf(details.timestamp)
                        .divide(BigDecimal("1000000"), 10, RoundingMode.HALF_UP)
                    val periodCode = details.periodCode
                    // An unknown period code throws. An offer code that is null or unknown gives a
                    // null offer.
                    val period = SubscriptionType.values().firstOrNull { it.code == periodCode }
                        ?: throw UnsupportedOperationException("Unable to convert `$periodCode` into period")
                    val offerCode = details.offerCode
                    val offer = if (offerCode != null) {
                        TrialPeriod.values().firstOrNull { it.code == offerCode }
                    } else {
                        null
                    }
                    // Only the skus of the screen's plans are listed.
                    val iterator = candidates.iterator()
                    var planned = false
                    // Scans every candidate without stopping early. Repeated matching skus still
                    // add only one entry for this key.
                    while (iterator.hasNext()) {
                        if ((iterator.next() as SubscriptionDetails).sku == key) planned = true
                    }
                    // Entries keep the input map's iteration order.
                    if (planned) forms.add(SubscriptionDetails(period, amount, currency, key, offer))
                }

                // One new SubscriptionData replaces the old value. LiveData's setValue must be
                // called on the main thread.
                state.setValue(SubscriptionData(prevState, forms))
                return Unit
            }
            17 -> {
                val viewBinding = target as ActivityTimezoneSelectionBinding
                val activity = payload as GeoNameSearchActivity
                val result = p1 as SearchState

                val state = result

                val recyclerView = viewBinding.recyclerView as RecyclerView
                // Each of the three known state types shows exactly one of the three views. Any
                // other SearchState subtype hides all three.
                val showResults = state is SearchMatches
                ViewVisibility.setVisible(recyclerView, showResults)

                val messageView = viewBinding.messageView as FullScreenMessageView
                val showError = state is ErrorState
                ViewVisibility.setVisible(messageView, showError)

                ViewVisibility.setVisible(viewBinding.loadingView as FrameLayout, state is LoadingState)

                if (showResults) {
                    // show search results
                    val adapter: ListAdapter<Any, RecyclerView.ViewHolder> = activity.adapter
                    val results = (state as SearchMatches).results

                    // hand the new list to the adapter's list differ
                    val differ = adapter
                    val previousList = differ.currentList
                    // Skips resubmitting when the state holds the very same list object as the
                    // adapter.
                    if (results !== previousList) {
                        // The differ's own submitList: a first list is set at once and a later one is
                        // diffed against the previous list on the differ's background executor.
                        differ.submitList(results)
                    }
                } else if (showError) {
                    // error loading search results
                    val description = (ServiceLocator.get(ErrorInfoFactory::class.java) as ErrorInfoFactory).createErrorInfo(
                        activity, (state as ErrorState).error,
                    )
                    // An icon of 0 means there is none, and whatever icon the view already shows
                    // is left in place.
                    val icon = description.icon
                    if (icon != 0) {
                        messageView.icon = ResourcesCompat.getDrawable(activity.resources, icon, null)
                    }
                    messageView.message = description.errorMessage
                    messageView.actionButtonLabel = description.actionText
                    // The action button hands the error description and the activity to a
                    // TwoOperandAction of kind 11.
                    messageView.onActionButtonClickCallback = { TwoOperandAction(11, description, activity).invoke() }
                }
                return Unit
            }
            18 -> {
                val languages = target as Array<String>
                val activity = payload as GeoNameSearchActivity
                val asyncContext = p1 as WeakHolder

                AdLogger.log(
                    "Loading country names for locales %s",
                    languages.joinToString(transform = TextMapper(7) as (String) -> CharSequence),
                )
                val countryNames = (ServiceLocator.get(GeonamesEndpoint::class.java) as GeonamesEndpoint).countryInfos(
                    languages,
                )

                // The fetched country list and the activity are wrapped in a kind 19 instance and
                // passed to the holder's invokeIfAlive.
                asyncContext.invokeIfAlive(OneArgumentAction(19, countryNames, activity))
                return Unit
            }
            19 -> {
                val countryNames = target as List<GeonamesEndpoint.CountryInfo>
                val activity = payload as GeoNameSearchActivity
                val countryNamesMap = activity.countryNames

                // The count logged is the fetched size, including codes that are skipped below.
                AdLogger.log("Loaded %d items", countryNames.size)
                // add names for country codes that are not known yet
                for (item in countryNames) {
                    // Names already in the map are kept. Among duplicates in the list, the first
                    // one seen wins.
                    if (!countryNamesMap.containsKey(item.countryCode)) {
                        countryNamesMap[item.countryCode] = item.countryName
                    }
                }

                val adapter: RecyclerView.Adapter<*> = activity.adapter
                // Rows may show country names, so the whole list is redrawn after the map grows.
                adapter.notifyDataSetChanged()
                return Unit
            }
            else -> {
                // compareAndSet clears the pending flag in one atomic step, so each setting of the
                // flag forwards the value at most once. If two observers wrap the same live data,
                // the first clears the flag and the second skips.
                if (((target as SingleEventLiveData<*>).pending as AtomicBoolean).compareAndSet(true, false)) {
                    (payload as Observer<Any?>).onChanged(p1)
                }
                return Unit
            }
        }
    }
}
