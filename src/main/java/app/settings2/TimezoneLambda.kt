/*
 * Implements a two-argument function whose behavior is picked by kind and whose receiver is
 * target, cast to a type that depends on kind. Kind 0 moves a timezone one step in both the
 * adapter and the saved list, and kinds 1 and 2 find the next delimiter in text. Kind 3 calls a
 * SignedFormatStructure method by reflection, kind 4 enables or disables a purchase button and
 * kind 5 routes search errors. Any other kind folds one context element into a count while
 * checking that an emission comes from the collecting job. Arguments must have the types each kind
 * casts them to, or a ClassCastException follows.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings2

import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import logging.AdLogger
import app.search.ErrorState
import app.search.SearchViewModel
import contexts.ContextMap
import flows.CheckedCollector
import java.util.Collections
import jobs.JobKey
import jobs.ParentHandle
import jobs.Task
import jobs.TaskSupport
import kotlinx.datetime.internal.format.SignedFormatStructure
import net.garvotec.android.commons.iab.activity.AbstractSubscriptionActivity
import net.garvotec.android.worldclock.activities.fragments.TimezonesUpdatedIntent
import scopes.ScopedTask

class TimezoneLambda(
    private val target: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as MyTimezonesFragment
                val timezoneInfo = first as TimezoneInfo
                val direction = second as Int
                val adapter = fragment.getAdapter()
                val list = adapter.timezones
                val from = list.indexOf(timezoneInfo)
                // direction is added to the current index: an item at 2 with direction -1 swaps
                // with index 1. A target outside the list leaves both lists unchanged.
                val to = from + direction
                Unit.takeIf { to in list.indices }?.let {
                    val itemToMove = list[from]
                    val secondItem = list[to]
                    list[to] = itemToMove
                    list[from] = secondItem
                    adapter.notifyItemMoved(from, to)

                    // move timezone in preferences as well
                    val themeSaver = ThemeSaver.get(adapter.context)
                    val timezoneArray = themeSaver.loadTimezones()
                    val listFromTimezoneArray: ArrayList<String> = arrayListOf<String>().apply {
                        Collections.addAll(this, *timezoneArray)
                    }
                    // The saved array is swapped at the same two indices as the adapter list. The
                    // broadcast then tells listeners that the saved timezones changed.
                    val switchElement = listFromTimezoneArray[from]
                    listFromTimezoneArray[from] = listFromTimezoneArray[to]
                    listFromTimezoneArray[to] = switchElement
                    themeSaver.saveTimezones(listFromTimezoneArray)
                    LocalBroadcastManager.getInstance(themeSaver.context)
                        .sendBroadcast(TimezonesUpdatedIntent(false))
                }
                // Runs whether or not a move took place.
                fragment.recyclerView.scheduleLayoutAnimation()
            }
            1 -> {
                val delimiters = target as CharArray
                val charSequence = first as CharSequence
                val startIndex = second as Int
                // Finds the first index at or after startIndex holding any char in delimiters,
                // case-sensitive, and returns (index, 1), or null when none is found.
                charSequence.indexOfAny(delimiters, startIndex, false).takeIf { it >= 0 }
                    ?.let { Pair(Integer.valueOf(it), Integer.valueOf(1)) }
            }
            2 -> {
                val delimitersList = target as List<String>
                val charSequence = first as CharSequence
                val startIndex = second as Int
                (if (delimitersList.size == 1) {
                    val delimiter = delimitersList.first()
                    val index = charSequence.indexOf(delimiter, startIndex = startIndex)
                    if (index < 0) null else index to delimiter
                } else {
                    val safeStartIndex = if (startIndex < 0) 0 else startIndex
                    val rangesSequence =
                        safeStartIndex..charSequence.length
                    rangesSequence.firstNotNullOfOrNull { index ->
                        // only return the first one
                        delimitersList.firstOrNull { delimiter ->
                            charSequence.regionMatches(
                                thisOffset = index,
                                other = delimiter,
                                otherOffset = 0,
                                length = delimiter.length,
                                ignoreCase = false
                            )
                        }?.let { foundItem -> index to foundItem }
                    }
                })?.let { (currentIndex, foundItem) -> currentIndex to foundItem.length }
            }
            3 -> {
                // Looks up a declared method by name with parameter types (SignedFormatStructure,
                // Any, boolean) and makes it accessible. It is invoked with no receiver, passing
                // target, first and second, and its result is returned as is.
                SignedFormatStructure::class.java.getDeclaredMethod("parser\$lambda\$2", SignedFormatStructure::class.java, Any::class.java, Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(null,
                    target as SignedFormatStructure<*>,
                    first,
                    second as Boolean?
                )
            }
            4 -> {
                val adapter = (target as AbstractSubscriptionActivity)
                val button = first as View
                val subscriptionData =
                    adapter.viewModel.data.value
                val skuDetails =
                    subscriptionData?.purchases ?: emptyList()
                val skus = skuDetails.map { it.sku }
                // The button is enabled when there are no purchases or when the clicked view's tag
                // is not a purchased sku. A tag "x" with a purchase of "x" disables it.
                adapter.binding.purchaseButton.isEnabled =
                    skus.isNullOrEmpty() || button.tag !in skus
                Unit
            }
            5 -> {
                val viewModel = target as SearchViewModel
                val tag = first as String
                val throwable = second as Throwable
                val latestTag = viewModel.currentFilter
                // Only errors for the latest filter reach filterResults, and an
                // InterruptedException is dropped even then. Errors for older tags are only
                // logged.
                if (tag == latestTag) {
                    if (throwable !is InterruptedException) {
                        viewModel.filterResults.setValue(ErrorState(throwable))
                    }
                } else {
                    AdLogger.instance.log(
                        throwable,
                        "Skipped delivery of exception as it is not for latest query (%s != %s)",
                        tag,
                        latestTag
                    )
                }
                Unit
            }
            else -> {
                // counts context elements and verifies that emissions come from the collecting job
                val collector = target as CheckedCollector
                var index = first as Int
                val element = second as ContextMap.Element
                val key = element.key
                val collectElement = collector.collectContext.get(key)
                // For the job element, walk up parent handles from the emitting job while it is a
                // ScopedTask and not the collector's job. The first job that is not scoped, or
                // that matches, becomes the resolved parent. It must equal the collector's job, or
                // check throws IllegalStateException.
                if (key === JobKey) {
                    val mostRecentParent = collectElement as Task?
                    var stateJob: Task? = element as Task?
                    var resolvedParent: Task? = null
                    while (stateJob != null) {
                        if (stateJob === mostRecentParent || stateJob !is ScopedTask) {
                            resolvedParent = stateJob
                            break
                        }
                        val parentHandle =
                            TaskSupport.parentHandleUpdater.get(stateJob) as ParentHandle?
                        stateJob = parentHandle?.parent
                    }
                    check(resolvedParent === mostRecentParent) {
                        "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $resolvedParent, expected child of $mostRecentParent.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // The job element adds to the count only when the collector's context has a
                    // job.
                    if (mostRecentParent != null) {
                        index++
                    }
                } else {
                    // Any other element must be the same instance as the collector's element for
                    // its key. A match adds 1; a mismatch sets the count to Integer.MIN_VALUE.
                    index = when {
                        element !== collectElement -> Integer.MIN_VALUE
                        else -> {
                            index + 1
                        }
                    }
                }
                Integer.valueOf(index)
            }
        }
    }
}
