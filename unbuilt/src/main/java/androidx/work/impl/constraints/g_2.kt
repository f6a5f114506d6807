package androidx.work.impl.constraints

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.x_2
import androidx.emoji2.text.c0_2
import androidx.fragment.app.s_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d1_2
import androidx.recyclerview.widget.t0_2
import androidx.work.impl.model.a0_2
import androidx.work.impl.model.b0_2
import androidx.work.impl.model.d0_2
import androidx.work.impl.model.t_2

import async.AsyncCalls
import async.AsyncContext

import bindings.RatingDialogBinding

import channels.ProducerChannel
import channels.SendPort

import configure.ConfigureState

import converters.WorkStateConverter

import core.AppLogger
import app.utils.ServiceLocator

import db.DbConnection

import errors.ErrorDescriber

import formatting.TextMapper

import graphics.DrawableLoader

import `j$`.util.DesugarCollections

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import jobs.Cancellable
import jobs.CancellableTask

import logging.LogTree

import net.garvotec.android.commons.colors.ColorPickerActivity
import net.garvotec.android.commons.i18n.ui.TranslationRatingDialog
import net.garvotec.android.commons.uilib.view.FullScreenMessageView
import net.garvotec.android.worldclock.activities.ConfigureActivity
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity
import net.garvotec.android.worldclock.geonames.db.GeonamesEndpoint

import premium.UpgradePrompt

import pricing.BillingPeriod
import pricing.OfferType
import pricing.PriceDetails
import pricing.ProductPrice

import purchases.ProductsState
import purchases.ProductsViewModel

import search.ErrorState
import search.LoadingState
import search.ResultsState
import search.SearchScreenState

import timers.HandlerTimer

import timezones.TimezonesPickerDialog

import util.CommonExtensions
import util.ConnectionExtensions

import workapi.WorkData
import workapi.WorkState

class g_2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val back: Cancellable = target as CancellableTask
                val detached: SendPort = payload as ProducerChannel
                back.cancel(null)
                detached.deliver(p1 as d_2)
                return Unit
            }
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
                val state = target as WorkState
                val id = payload as String
                val connection = p1 as DbConnection
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                val changed = try {
                    statement.bindLong(1, WorkStateConverter.stateToCode(state))
                    statement.bindText(2, id)
                    statement.step()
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
                val data = target as WorkData
                val value = payload as String
                val connection = p1 as DbConnection
                val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    statement.bindBlob(1, CommonExtensions.toByteArray(data))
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
                activity.selectedColor = color
                val result = Intent()
                AppLogger.log("Returning color %s", String.format("0x%08X", color))
                result.putExtra("extra.tag", tag)
                result.putExtra("selected.color", color)
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
                return Unit
            }
            11 -> {
                val timeZoneInfoList = target as List<*>
                val dialog = payload as TimezonesPickerDialog
                if (timeZoneInfoList.isEmpty()) {
                    dialog.k0(false, false)
                    (dialog.c0() as TimezonesPickerDialog.Callback).onEmptyTimezones()
                } else {
                    val binding = dialog.binding
                    CommonExtensions.setVisible(binding.progressBar as ProgressBar, false)
                    CommonExtensions.setVisible(binding.recyclerView as RecyclerView, true)

                    val adapter = dialog.timezonesPickerAdapter
                    val items = adapter.items as ArrayList<Any?>
                    items.clear()
                    items.addAll(timeZoneInfoList)
                    adapter.g()
                }
                return Unit
            }
            12 -> {
                val preferences = target as SharedPreferences
                val key = p1 as String
                val editor = preferences.edit()
                when (payload) {
                    is Boolean -> editor.putBoolean(key, payload)
                    is String -> editor.putString(key, payload)
                    is Int -> editor.putInt(key, payload)
                    is Long -> editor.putLong(key, payload)
                    is Float -> editor.putFloat(key, payload)
                    else -> throw UnsupportedOperationException("value is of unsupported class: " + payload.javaClass.name)
                }
                editor.apply()
                return Unit
            }
            13 -> {
                val configureActivity = target as ConfigureActivity
                val viewModel = payload as ConfigureState
                val isChecked = p1 as Boolean

                if (configureActivity.premiumStatus().isPremium()) {
                    configureActivity.preferences().putBoolean(
                        "enable.live.backgrounds", isChecked
                    )
                    viewModel.setLiveBackgrounds(isChecked)
                    configureActivity.applyPreferences(configureActivity.preferences())
                    return isChecked
                } else {
                    configureActivity.preferences().putBoolean(
                        "enable.live.backgrounds", false
                    )
                    viewModel.setLiveBackgrounds(false)
                    UpgradePrompt.show.invoke(configureActivity, "configure_activity")
                    return false
                }
            }
            14 -> {
                val binding = target as RatingDialogBinding
                val dialog: s_2 = payload as TranslationRatingDialog
                val rating = p1 as TranslationRatingDialog.Listener
                val rating1 = (binding.ratingBar as RatingBar).rating.toInt()
                if (rating1 == 0) {
                    (binding.errorText as TextView).visibility = View.VISIBLE
                } else {
                    dialog.k0(false, false)
                    rating.onRated(rating1)
                }
                return Unit
            }
            15 -> {
                (target as HandlerTimer).handler.removeCallbacks(payload as x_2)
                return Unit
            }
            16 -> {
                val viewModel = target as ProductsViewModel
                val candidates = payload as List<*>
                val input = p1 as Map<*, *>

                val state = viewModel.state
                val prevState = (state.d() as ProductsState?)?.items ?: emptyList()

                val forms = ArrayList<ProductPrice>(input.size)
                for ((tagId, form) in input) {
                    val key = tagId as String
                    val details = form as PriceDetails
                    val currency = details.currencyCode()
                    val amount = BigDecimal.valueOf(details.priceMicros())
                        .divide(BigDecimal("1000000"), 10, RoundingMode.HALF_UP)
                    val periodCode = details.periodCode()
                    val period = BillingPeriod.values().firstOrNull { it.code == periodCode }
                        ?: throw UnsupportedOperationException("Unable to convert `$periodCode` into period")
                    val offerCode = details.offerCode()
                    val offer = if (offerCode != null) {
                        OfferType.values().firstOrNull { it.code == offerCode }
                    } else {
                        null
                    }
                    // Any element in this list fails the cast to the expected element type.
                    val iterator = candidates.iterator()
                    if (iterator.hasNext()) {
                        iterator.next()!!.javaClass
                        throw ClassCastException()
                    }
                    forms.add(ProductPrice(period, amount, currency, key, offer))
                }

                state.i(ProductsState(prevState, forms))
                return Unit
            }
            17 -> {
                val viewBinding = target as c0_2
                val activity = payload as GeoNameSearchActivity
                val result = p1 as SearchScreenState

                val state = result

                val recyclerView = viewBinding.d as RecyclerView
                val showResults = state is ResultsState
                CommonExtensions.setVisible(recyclerView, showResults)

                val messageView = viewBinding.c as FullScreenMessageView
                val showError = state is ErrorState
                CommonExtensions.setVisible(messageView, showError)

                CommonExtensions.setVisible(viewBinding.e as FrameLayout, state is LoadingState)

                if (showResults) {
                    // show search results
                    val adapter: t0_2 = activity.adapter
                    val results = (state as ResultsState).results

                    // hand the new list to the adapter's list differ
                    val differ = adapter.d
                    val updateCallback = differ.a
                    val generation = ++differ.g
                    val previousList = differ.e
                    if (results !== previousList) {
                        val previousReadOnly = differ.f
                        if (previousList == null) {
                            differ.e = results
                            differ.f = DesugarCollections.unmodifiableList(results)
                            updateCallback.a(0, results.size)
                            differ.a(previousReadOnly)
                        } else {
                            (differ.b.a as Executor).execute(
                                androidx.recyclerview.widget.f_2(differ, previousList, results, generation)
                            )
                        }
                    }
                } else if (showError) {
                    // error loading search results
                    val description = (ServiceLocator.get(ErrorDescriber::class.java) as ErrorDescriber).describe(
                        activity, (state as ErrorState).error,
                    )
                    val icon = description.iconRes
                    if (icon != 0) {
                        messageView.setIcon(DrawableLoader.load(activity.resources, icon, null))
                    }
                    messageView.setMessage(description.message)
                    messageView.setActionButtonLabel(description.actionLabel)
                    messageView.setOnActionButtonClickCallback(k(11, description, activity))
                }
                return Unit
            }
            18 -> {
                val languages = target as Array<String>
                val activity = payload as GeoNameSearchActivity
                val asyncContext = p1 as AsyncContext

                LogTree.root.log(
                    "Loading country names for locales %s",
                    languages.joinToString(transform = TextMapper(7) as (String) -> CharSequence),
                )
                val countryNames = (ServiceLocator.get(GeonamesEndpoint::class.java) as GeonamesEndpoint).countryInfos(
                    languages,
                )

                AsyncCalls.uiThread(asyncContext, g_2(19, countryNames, activity))
                return Unit
            }
            19 -> {
                val countryNames = target as List<GeonamesEndpoint.CountryInfo>
                val activity = payload as GeoNameSearchActivity
                val countryNamesMap = activity.countryNames

                LogTree.root.log("Loaded %d items", countryNames.size)
                // add names for country codes that are not known yet
                for (item in countryNames) {
                    if (!countryNamesMap.containsKey(item.countryCode)) {
                        countryNamesMap[item.countryCode] = item.countryName
                    }
                }

                val adapter: d1_2 = activity.adapter
                adapter.g()
                return Unit
            }
            else -> {
                if (((target as l0_2).m as AtomicBoolean).compareAndSet(true, false)) {
                    (payload as n0_2).a(p1)
                }
                return Unit
            }
        }
    }
}
