/*
 * Runs one deferred action on a target object, chosen by the int type fixed at construction. run()
 * dispatches on that type and casts target to the class the chosen case needs, so a target paired
 * with the wrong type fails with ClassCastException. The actions include refreshing a menu,
 * recreating an activity, loading emoji font metadata, sending lifecycle events, flushing marked
 * values to a store and updating widget configuration screens. Types 14 and 15 use the two private
 * helpers. Each helper reads its value and clears the mark under a lock, then writes outside it.
 */
package androidx.activity

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Trace

import androidx.appcompat.widget.r4_2
import androidx.fragment.app.d0_2
import androidx.fragment.app.e1_2
import androidx.fragment.app.s0_2
import androidx.fragment.app.w0_2

import com.google.android.gms.internal.ads.z6_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonInternals
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer

import java.nio.MappedByteBuffer
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.ConfigureActivity
import net.garvotec.android.commons.ads.widgetsaved.SavingWidgetConfigurationDialog

import listeners.ListenerHolder
import app.lookfeel.PreferenceScreenFragment
import results.ResultHolder
import tasks.TaskRunnable
import viewutils.ViewVisibility

/**
 * One instance always performs the same case because target and type are both final fields. A null
 * target works only in case 20, where the cast is to a nullable type.
 */
class DeferredTaskRunnable(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {

    // Writes the user id to the metadata store if it changed since the last write.
    private fun persistUserId() {
        val userMetadata = target as r4_2
        val userIdRef = userMetadata.g as AtomicMarkableReference<String?>
        var reference: String? = null
        var changed = false
        // The reference is read and the mark cleared in one synchronized block. If two runs race
        // on the same change, only the first writes; the second finds the mark already cleared and
        // skips the write.
        synchronized(userIdRef) {
            if (userIdRef.isMarked) {
                reference = userIdRef.reference
                userIdRef.set(reference, false)
                changed = true
            }
        }
        // The store call runs outside the lock so threads setting a new id are not held up. A
        // marked null reference is still written.
        if (changed) {
            (userMetadata.a as com.google.firebase.crashlytics.internal.metadata.i_2).j(userMetadata.c as String, reference)
        }
    }

    // Writes the custom keys to the metadata store if they changed since the last write.
    private fun persistKeys() {
        val keysMap = target as z6_2
        (keysMap.c as AtomicReference<Any?>).set(null)
        val map = synchronized(keysMap) {
            val keysRef = keysMap.b as AtomicMarkableReference<com.google.firebase.crashlytics.internal.metadata.e_2>
            // This follows the same pattern as persistUserId. Under the lock on keysMap, a()
            // copies the keys and the mark is cleared. When the reference is unmarked, map stays
            // null and nothing is written.
            if (keysRef.isMarked) {
                val keys = keysRef.reference.a()
                keysRef.set(keysRef.reference, false)
                keys
            } else {
                null
            }
        }
        if (map != null) {
            val userMetadata = keysMap.d as r4_2
            (userMetadata.a as com.google.firebase.crashlytics.internal.metadata.i_2).h(userMetadata.c as String, map, keysMap.a)
        }
    }

    override fun run() {
        when (type) {
            0 -> (target as ComponentActivity).invalidateOptionsMenu()
            1 -> {
                val reporter = target as p_2
                val runnable: Runnable? = reporter.b
                // b is cleared only after it has run, so a later run finds null and does nothing.
                if (runnable != null) {
                    runnable.run()
                    reporter.b = null
                }
            }
            2 -> q_2.a(target as q_2)
            3 -> {
                val activity = target as Activity
                // Nothing happens for a finishing activity, because recreating it would bring back
                // a screen that is closing.
                if (!activity.isFinishing) {
                    val mainHandler = androidx.core.app.g_2.g
                    val invokeMethod = androidx.core.app.g_2.f
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // On older releases the activity is relaunched through the hidden ActivityThread API.
                        if ((sdk != 26 && sdk != 27 || invokeMethod != null)
                            && (androidx.core.app.g_2.e != null || androidx.core.app.g_2.d != null)
                        ) {
                            // The reflective path needs both the token read through c and the
                            // thread object read through b. If either is null, control drops to
                            // the plain recreate below.
                            try {
                                val token: Any? = androidx.core.app.g_2.c.get(activity)
                                if (token != null) {
                                    val activityThread: Any? = androidx.core.app.g_2.b.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val appLifeCycleCallback = androidx.core.app.f_2(activity)
                                        // The lifecycle callback is registered before the
                                        // relaunch. Its removal is posted in the finally block, so
                                        // it is posted even if invoke throws.
                                        application.registerActivityLifecycleCallbacks(appLifeCycleCallback)
                                        mainHandler.post(androidx.core.app.e_2(appLifeCycleCallback, token))
                                        val isApi26Or27 = sdk == 26 || sdk == 27
                                        try {
                                            if (isApi26Or27) {
                                                // On API 26 and 27 the relaunch uses invokeMethod
                                                // with the token and fixed arguments. Other levels
                                                // below 28 call recreate() while the callback is
                                                // registered.
                                                invokeMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            mainHandler.post(androidx.core.app.e_2(1, application, appLifeCycleCallback))
                                        }
                                        // Returning here skips the fallback at the end, so the
                                        // activity is not recreated twice.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // Reflection failed; fall back to a plain recreate.
                            }
                        }
                        // This fallback runs when the version check fails, when the token or
                        // thread is null, or when reflection threw.
                        activity.recreate()
                    }
                }
            }
            4 -> {
                // Loads the emoji font and hands the resulting metadata to the pending callback.
                val loader = target as androidx.emoji2.text.y_2
                // A null h is checked first under the lock on loader.d. In that case the font is
                // never fetched.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) { }
                    }
                    // A nonzero code, for example 1, throws. The catch below then hands that
                    // exception to h.H, like any other failure.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        Trace.beginSection(android.support.v4.media.session.DarkThemeCheck.r0("TypefaceCompat.createFromFontInfo"))
                        // Each beginSection has its endSection in a finally block, so the trace
                        // sections stay paired even when creating the typeface throws.
                        val typeface: Typeface? = try {
                            androidx.core.graphics.h_2.a.g(loader.a, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer: MappedByteBuffer? = androidx.core.graphics.q_2.p(loader.a, fontInfo.uri)
                        // Both the typeface and the mapped buffer are required. If either is null,
                        // the failure path is taken.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.c0_2(typeface, androidx.work.impl.WidgetColorWriter.R(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // Success and failure both deliver under the same lock and then call
                    // loader.a(). Because the call is h?., a callback cleared in the meantime is
                    // skipped.
                    synchronized(loader.d) {
                        loader.h?.I(metadataRepo)
                    }
                    loader.a()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.H(e)
                    }
                    loader.a()
                }
            }
            5 -> {
                val fragment = target as d0_2
                val viewLifecycleOwner: e1_2 = fragment.viewLifecycleOwner
                val savedState: Bundle? = fragment.d
                // The saved state is restored from d and then d is set to null. This means the
                // same bundle is never restored twice.
                viewLifecycleOwner.f.performRestore(savedState)
                fragment.d = null
            }
            6 -> {
                for (entry in (target as w0_2).o as ArrayList<s0_2>) {
                    entry.d()
                }
            }
            7 -> {
                val owner = target as androidx.lifecycle.s0_2
                val registry = owner.f
                // ON_PAUSE is sent only when b is 0, and that also sets c. ON_STOP needs a to be 0
                // and c to be set. For example, b=0 and a=1 gives ON_PAUSE only.
                if (owner.b == 0) {
                    owner.c = true
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            8 -> MaterialButtonInternals.a(target as MaterialButton)
            9 -> (target as CarouselLayoutManager).W0()
            10 -> {
                val tracker = target as com.google.android.gms.common.api.internal.r_2
                // c is reset before the check. If the drag helper exists and f() is true,
                // tracker.a(d) is called. Otherwise s(d) is applied, but only when the behavior's
                // h equals 2.
                tracker.c = false
                val behavior = tracker.b as SideSheetBehavior<*>
                val dragHelper: x0.h_2? = behavior.i
                if (dragHelper != null && dragHelper.f()) {
                    tracker.a(tracker.d)
                } else if (behavior.h == 2) {
                    behavior.s(tracker.d)
                }
            }
            11 -> (target as com.google.android.material.textfield.c_2).s(true)
            12 -> {
                val endIconDelegate = target as com.google.android.material.textfield.k
                // The popup state is read once, so s() and m always get the same value.
                val popupShowing: Boolean = endIconDelegate.h.isPopupShowing
                endIconDelegate.s(popupShowing)
                endIconDelegate.m = popupShowing
            }
            // The !! throws NullPointerException if the layout has no edit text.
            13 -> (target as TextInputLayout).editText!!.requestLayout()
            14 -> persistUserId()
            15 -> persistKeys()
            16 -> BiddingBaseManager.c(target as BiddingBaseManager)
            17 -> ShowOperationState.a(target as ShowOperationState)
            18 -> BannerView.a(target as BannerView)
            19 -> ScarBannerContainer.a(target as ScarBannerContainer)
            // With a null target nothing is delivered. Otherwise deliver receives null.
            20 -> (target as ResultHolder?)?.deliver(null)
            21 -> {
                val fragment = target as PreferenceScreenFragment
                (fragment.requireActivity() as ConfigureActivity).updatePreview(fragment.settings)
            }
            22 -> {
                val dialog = target as SavingWidgetConfigurationDialog
                // The saving dialog switches to its saved message and reveals the close button.
                dialog.mMessage.setText(R.string.fragment_dialog_saving_widget_message_saved)
                ViewVisibility.setVisible(dialog.mCloseButton, true)
            }
            23 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            else -> {
                // Every type not listed above takes this arm, including negatives and values above
                // 23. It registers a TaskRunnable of kind 23 built on the holder.
                val holder = target as ListenerHolder
                holder.registry.register(TaskRunnable(holder, 23))
            }
        }
    }
}
