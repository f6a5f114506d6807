/*
 * Packs many unrelated two-argument operations into one zero-argument function object, so a caller
 * can capture two values and an integer selector and run the chosen operation later. invoke
 * switches on kind, casts first and second to the types that branch expects, and returns either
 * Unit or a built value such as a descriptor, a name map, a message or a billing-related object.
 * The instance holds no state beyond its three fields. Correct results depend on the creator
 * pairing each kind with operands of matching types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.work.impl.constraints

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager

import androidx.appcompat.app.PostedTask
import androidx.work.impl.z_2

import d3.e0_2

import app.serialization2.v0_2
import app.serialization2.w_2

import java.util.UUID

import kotlin.reflect.ContentViewCreator

import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation

import net.garvotec.android.commons.backgroundservicesupport.BackgroundWorkTipsActivity
import net.garvotec.android.commons.backgroundservicesupport.view.TipsInfoView
import net.garvotec.android.commons.iab.activity.AbstractSubscriptionActivity
import net.garvotec.android.commons.licensing.upgradeactivity.UpgradeActivity
import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.worldclock.activities.MainActivity
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity

/**
 * Runs the action selected by [kind], with [first] and [second] as its arguments.
 */
class TwoOperandAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {
    /**
     * Kinds 0 through 14 have their own branches. Any other value, including a negative one, falls
     * to the else branch, which expects a billing client and an Application.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Each branch casts first and second to its own types. A mismatched pair throws
                // ClassCastException.
                val networkController = first as OneArgumentAction
                val connectivityManager = second as ConnectivityManager
                // Removing the controller and checking for emptiness under the one lock on l_2.b
                // keeps concurrent removals from racing. The callback in l_2.a is unregistered
                // only by the removal that leaves l_2.c empty.
                synchronized(l_2.b) {
                    val callbacks = l_2.c
                    callbacks.remove(networkController)
                    if (callbacks.isEmpty()) {
                        e0_2.e().a(q_2.a, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(l_2.a)
                        // Resetting these fields inside the same locked block keeps them
                        // consistent with the unregistration for any code that reads them under
                        // l_2.b.
                        l_2.d = null
                        l_2.e = false
                    }
                }
                return Unit
            }
            1 -> {
                val controller = first as androidx.work.impl.constraints.controllers.b_2
                val listener = second as androidx.work.impl.constraints.controllers.a_2
                val tracker = controller.a
                // Because && short-circuits, tracker.d() runs only when this listener was actually
                // present. Removing an absent listener never calls it, even when the set is
                // already empty.
                synchronized(tracker.c) {
                    // The tracker stops once its last listener is gone.
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
                return Unit
            }
            2 -> {
                val workManager = first as z_2
                val id = second as UUID
                val database = workManager.c
                val action = PostedTask(4, workManager, id)
                3 xor 6
                // The PostedTask built with selector 4 is wrapped in f_2 and handed to database.n.
                // Only after that call returns does j_2.b receive workManager.b, workManager.c and
                // workManager.e.
                database.n(androidx.activity.f_2(action, 6))
                androidx.work.impl.j_2.b(workManager.b, workManager.c, workManager.e)
                return Unit
            }
            3 -> {
                val serialName = first as String
                val serializer = second as be.p_2
                // The descriptor is named serialName, gets an empty array of de.e_2, and takes the
                // serializer wrapped in be.o_2 as its last argument.
                return ContentViewCreator.h(serialName, de.b_2.c, arrayOf<de.e_2>(), be.o_2(serializer, 0))
            }
            4 -> {
                val block = first as (bh.a_2) -> Any?
                val scope = second as bh.a_2
                // Any Throwable from block, Errors included, is printed and swallowed, so this
                // branch always returns Unit and the caller never sees the failure.
                try {
                    block(scope)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
                return Unit
            }
            5 -> {
                val enumSerializer = first as fe.x_2
                val serialName = second as String
                val values = enumSerializer.a
                // The descriptor is sized to the number of enum values, and each value name is
                // added in array order with false. An enum with no values yields an empty
                // descriptor.
                val descriptor: v0_2 = w_2(serialName, values.size)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                return descriptor
            }
            6 -> {
                val owner = first as ef.a_2
                val item = second as gf.b_2
                owner.f.invoke(item.d)
                return Unit
            }
            7 -> {
                val activity = first as MainActivity
                val view = second as TipsInfoView
                MainActivity.A
                val context = view.context
                activity.startActivity(Intent(context, BackgroundWorkTipsActivity::class.java))
                return Unit
            }
            8 -> {
                val descriptor = first as de.e_2
                val json = second as ge.b_2
                // Maps every suggested alternative name to the index of the element that declares
                // it. For example, if element 0 lists x and y and element 2 lists z, the result is
                // {x=0, y=0, z=2}. If element 2 also listed x, the loop would throw, naming
                // elements 2 and 0.
                val result = LinkedHashMap<String, Int>()
                he.n_2.n(descriptor, json)
                val size = descriptor.d()
                for (i in 0 until size) {
                    // filterIsInstance keeps only ge.r_2 annotations, and the result is cast to a
                    // nullable ge.r_2, so an element without one contributes no names.
                    val names = kotlin.collections.k.l1(descriptor.f(i).filterIsInstance<ge.r_2>()) as ge.r_2?
                    val suggestedNames = names?.names
                    if (suggestedNames != null) {
                        for (name in suggestedNames) {
                            // This local kind shadows the class field and only chooses the wording
                            // of the error message.
                            val kind = if (descriptor.kind == de.j_2.c) "enum value" else "property"
                            if (result.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + kind + " " + descriptor.e(i) +
                                    " is already one of the names for " + kind + " " +
                                    descriptor.e((kotlin.collections.z_2.O(name, result) as Number).toInt()) +
                                    " in " + descriptor
                                throw be.z_2(message)
                            }
                            result[name] = i
                        }
                    }
                }
                // An empty result returns the shared empty map instead of the new one.
                return if (result.isEmpty()) emptyMap<String, Int>() else result
            }
            9 -> {
                // The message combines the run length counted in the IntRef with the operation's
                // string form. For example, a count of 2 gives "Only found 2 digits in a row, but
                // need to parse" followed by the operation.
                return "Only found " + (first as kotlin.jvm.internal.Ref.IntRef).element +
                    " digits in a row, but need to parse " +
                    (second as NumberSpanParserOperation<*>)
            }
            10 -> {
                val billingClient = first as qf.b_2<*, *>
                val activity = second as AbstractSubscriptionActivity
                AbstractSubscriptionActivity.Companion
                val products = activity.getPlans()
                return pf.d_2(billingClient, products)
            }
            11 -> {
                val adapter = first as app.error.ErrorInfo
                val activity = second as GeoNameSearchActivity
                GeoNameSearchActivity.u
                // The callback is optional. When it is null nothing runs, and the branch still
                // returns Unit.
                adapter.onActionButtonClickCallback?.invoke(activity)
                return Unit
            }
            12 -> {
                val viewModel = first as rh.k
                val query = second as String?
                val state = viewModel.f
                // state always receives an rh.g_2 first. A non-null query for which o_2.t0 returns
                // false gets a second rh.g_2 and then the items from viewModel.c.b wrapped in
                // rh.j_2. A null query, or one for which t0 returns true, ends with rh.a_2.a.
                state.i(rh.g_2())
                if (query != null && !kotlin.text.o_2.t0(query)) {
                    state.i(rh.g_2())
                    val items = viewModel.c.b(query, viewModel.d)
                    ah.i_2.b("Delivered result for %s: %d items", query, items.size)
                    state.i(rh.j_2(items))
                } else {
                    state.i(rh.a_2.a)
                }
                return Unit
            }
            13 -> {
                val activity = first as UpgradeActivity
                val billingClient = second as qf.b_2<*, *>
                UpgradeActivity.x
                val application = activity.application
                val limitedTimeOffer =
                    activity.intent.getParcelableExtra<Offer>("UpgradeActivity.extras.LIMITED_TIME_OFFER")
                val offerSource = activity.getUpgradeService()
                var offer: Offer? = null
                // A limited-time offer in the launching intent takes priority, and the upgrade
                // service is asked only when that extra is absent. If both are missing, uf.m_2
                // receives a null offer.
                if (limitedTimeOffer != null) {
                    offer = limitedTimeOffer
                } else if (offerSource != null) {
                    offer = offerSource.findOffer(false)
                }
                return uf.m_2(application, billingClient, offer)
            }
            14 -> {
                val product = first as uf.l_2
                val activity = second as UpgradeActivity
                // The sku is logged before it is passed to the purchase flow.
                val params = kotlin.collections.z_2.R(Pair("param_sku", product.d))
                xe.a_2.a.J("event_buy_pro_sku_clicked", params)
                activity.viewModel.billingClient.purchaseProduct(activity, product.d)
                return Unit
            }
            else -> {
                val billingClient = first as qf.b_2<*, *>
                val application = second as Application
                // The service is looked up from ah.m_2 by its class on every call. A result of any
                // other type fails the cast to wf.a_2.
                val service = ah.m_2.b(wf.a_2::class.java) as wf.a_2
                return uh.d_2(billingClient, service, application)
            }
        }
    }
}
