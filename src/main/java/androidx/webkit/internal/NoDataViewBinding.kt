/*
 * Wraps one object per instance and plays whichever role the constructor's kind picked, such as a
 * WebView provider factory, a Room migration registry, a Crashlytics rollouts subscriber, a menu
 * submenu scheduler, a scroll helper, an insets listener or an ad-load listener. Constructors fix
 * kind and target, and most methods simply cast target to the type their role needs and call into
 * it. The methods e, get (kind 16) and zza (kind 11) reach through target to a second
 * NoDataViewBinding, so those instances must be built in order, inner first. Methods c and m share
 * the menu helper's Handler: c posts callbacks tokened by the submenu, and m removes exactly
 * those.
 */
package androidx.webkit.internal

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView

import androidx.appcompat.app.PostedTask
import androidx.appcompat.widget.r4_2
import androidx.appcompat.widget.s2_2
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewConfigurationCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.d

import ads.scar.GmaScarAdapter

import adload.AdLoadListener
import adload.AdLoadRequest

import app.serialization.ParserHolder
import app.settings2.ContextHolder

import appopen.AppOpenAdHolder

import attribution.BundleForwarder

import com.google.android.gms.internal.ads.z40
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.g
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButtonInternals

import descriptors.ClassEntry
import descriptors.TimezoneLoader

import entries.EntrySource

import events.BundleListener

import factories.ValueFactory

import hooks.Hook

import http.ResponsePayload
import http.RouteTarget

import instances.InstanceSource

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.Optional
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicBoolean

import javapackage.PackageNode

import javasource.SourceClass

import lookup.LookupSource

import androidx.room.migration.Migration as SchemaMigration

import modules.ModuleProvider

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONException

import parsing.ContextParser

import peers.PeerFactory

import ports.PortHolder

import providers.ContextProvider

import proxy2.ClockPresets

import resolution.ClassResolver
import resolution.PackageProvider

import retrofit2.Converter

import rollouts.RolloutEntry
import rollouts.RolloutRecord
import rollouts.RolloutSnapshot
import rollouts.RolloutsSubscriber

import talnenor.ScarFullscreenAd

import settings2.AppSettings
import settings2.SettingsFactory

import startup.AppContextHolder
import startup.ContextFactory

import store.TransformSource
import store.Transformer

import suppliers.ValueSupplier

import tasks.TaskCallback

import webmessage.MessageData
import webmessage.MessageListener
import webmessage.MessageSupport

import workers.WorkerSet

// One class serving many small roles; [kind] selects the role and [target] holds the wrapped object.
// The app reaches only kind 23, which holds the time-zone list's no-data view for MyTimezonesFragment.
class NoDataViewBinding : WebMessageListenerBoundaryInterface, Transformer, s2_2, androidx.core.view.q_2, MessageSupport, r_2,
    RolloutsSubscriber, TimezoneLoader, BundleListener, ContextFactory, InstanceSource, ValueFactory, ValueSupplier,
    ModuleProvider, AdLoadListener, TaskCallback, OnApplyWindowInsetsListener, Hook, EntrySource, Converter<ResponsePayload, Any?>,
    ClassResolver, SettingsFactory {

    /**
     * Fixed at construction; e, get, onAdLoaded, toString and zza branch on it, while other
     * methods ignore it and rely on target's type alone.
     */
    @JvmField
    val kind: Int

    /**
     * The type held here depends on kind. Using a method meant for another kind fails with
     * ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * The kind-only constructor prepares a fresh collection so that n or o can mutate it in place
     * later.
     */
    constructor(kind: Int) {
        this.kind = kind
        // Kind 18 starts with an empty LinkedHashSet, used by o. Kind 28 leaves target null. Every
        // other kind starts with an empty LinkedHashMap, used by n.
        when (kind) {
            18 -> target = LinkedHashSet<Any?>()
            28 -> {
            }
            else -> target = LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Always kind 24; the cast of source.b throws ClassCastException right away if that field
     * holds anything other than a z40.
     */
    constructor(source: androidx.core.graphics.g_2) {
        kind = 24
        target = source.b as z40
    }

    /**
     * General constructor: nothing checks that value has the type the chosen kind's methods will
     * cast to.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    /**
     * Kind 15 keeps its flag in an AtomicBoolean, so reads and writes of it are atomic across
     * threads.
     */
    constructor(initial: Boolean) {
        kind = 15
        target = AtomicBoolean(initial)
    }

    /**
     * Passes the bundle, null included, straight to the BundleForwarder held in target.
     */
    override fun a(bundle: Bundle?) {
        (target as BundleForwarder).forward(bundle)
    }

    /**
     * Converts every rollout assignment into a Crashlytics metadata record, then, holding the
     * rollouts-state lock, offers the whole list to the state's c method and, when that returns
     * true, queues the state's a() list on the disk worker.
     */
    override fun b(firebaseRolloutsState: RolloutSnapshot) {
        val fbInfo = target as r4_2
        val rolloutAssignments = firebaseRolloutsState.assignments
        val assignmentList = ArrayList<Any?>(kotlin.collections.m_2.E0(rolloutAssignments, 10))
        // The assignments must really be a HashSet of RolloutEntry, or the loop throws
        // ClassCastException before any record is built.
        for (featureFlagData in rolloutAssignments as HashSet<RolloutEntry>) {
            val rollout = featureFlagData as RolloutRecord
            val rolloutId = rollout.rolloutId
            val parameterKey = rollout.parameterKey
            var parameterValue = rollout.parameterValue
            val variantId = rollout.variantId
            val templateVersion = rollout.templateVersion
            // Reading the static field makes sure its class is initialized.
            val assignmentEncoder = com.google.firebase.crashlytics.internal.metadata.o_2.a
            // Values longer than 256 characters are cut: a 300-character value keeps characters 0
            // to 255, and a 256-character one is left as it is.
            if (parameterValue.length > 256) {
                parameterValue = parameterValue.substring(0, 256)
            }
            assignmentList.add(
                com.google.firebase.crashlytics.internal.metadata.b_2(
                    rolloutId, parameterKey, parameterValue, variantId, templateVersion
                )
            )
        }
        val rolloutsState = fbInfo.f as com.google.firebase.crashlytics.internal.metadata.p_2
        // Locking the state object keeps the c check and the a() read together, so another thread
        // locking the same object cannot change the state between them.
        synchronized(rolloutsState) {
            if ((fbInfo.f as com.google.firebase.crashlytics.internal.metadata.p_2).c(assignmentList)) {
                // Only a true result from c leads to disk work; the list from a() goes into
                // PostedTask kind 14 along with the r4_2 holder.
                val updatedRolloutAssignmentList = (fbInfo.f as com.google.firebase.crashlytics.internal.metadata.p_2).a()
                (fbInfo.b as WorkerSet).diskWorker.submit(PostedTask(14, fbInfo, updatedRolloutAssignmentList))
            }
        }
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }

    /**
     * When a submenu opens, finds its entry in the helper's list by identity and schedules the
     * following entry, or null after the last, to run 200 ms later.
     */
    override fun c(subMenu: androidx.appcompat.view.menu.q_2, subMenuParentItem: androidx.appcompat.view.menu.t_2) {
        val menuPopupHelper = target as androidx.appcompat.view.menu.k
        val handler: Handler = menuPopupHelper.f
        // A null token matches every pending callback and message, so anything this handler had
        // queued is dropped before the new post.
        handler.removeCallbacksAndMessages(null)
        val menuList = menuPopupHelper.h
        val size = menuList.size
        var index = 0
        // Linear search comparing by reference; if nothing matches, index ends at -1 and the
        // method returns without posting. For example, with 3 entries and the submenu at index 2,
        // nextInfo becomes null.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (subMenu === (menuList[index] as androidx.appcompat.view.menu.i_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < menuList.size) menuList[index] as androidx.appcompat.view.menu.i_2 else null
        // Posting with subMenu as the token lets m cancel exactly this callback when the submenu
        // closes.
        handler.postAtTime(
            androidx.appcompat.view.menu.h_2(this, nextInfo, subMenuParentItem, subMenu, 0),
            subMenu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * Delegates to the held converter and wraps the result, so a null result becomes
     * Optional.empty() rather than null.
     */
    override fun convert(value: ResponsePayload): Any? {
        val handler = target as Converter<ResponsePayload, *>
        val convertedValue = handler.convert(value)
        return Optional.ofNullable(convertedValue)
    }

    /**
     * Like g, getProfileStore, getStatics and getWebkitToCompatConverter, this needs target to be
     * a WebViewProviderFactoryBoundaryInterface; the delegate's result is run through
     * ClockPresets.castTo with the matching boundary class.
     */
    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface? {
        return ClockPresets.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface?
    }

    /**
     * For kind 26, a nested class is resolved by first resolving its outer class, which recurses
     * once per nesting level, and then looking up the simple name in that class's member scope. A
     * top-level class is found through the package for its qualified name's parent.
     */
    override fun e(name: SourceClass): ClassEntry? {
        var klass: ClassEntry? = null
        when (kind) {
            26 -> {
                val qualifiedName = name.qualifiedName()
                val outer = name.outerClass()
                if (outer != null) {
                    val resolvedOuter = e(outer)
                    val memberScope = resolvedOuter?.memberScope()
                    val classifier = memberScope?.findClassifier(name.name, LookupSource.FROM_JAVA_LOADER)
                    // A classifier that is not a ClassEntry, or a failed lookup at any step,
                    // leaves klass null.
                    if (classifier is ClassEntry) {
                        klass = classifier
                    }
                } else if (qualifiedName != null) {
                    val packageNode = kotlin.collections.k.V0((target as PackageProvider).packagesFor(qualifiedName.parent())) as PackageNode?
                    if (packageNode != null) {
                        val classLookup = packageNode.components.classLookup
                        klass = classLookup.findClass(name.name, name)
                    }
                }
                return klass
            }
            else -> {
                // Any kind other than 26 forwards the whole lookup to the binding in target, so
                // chains of bindings end at a kind-26 instance.
                val resolver = target as NoDataViewBinding?
                if (resolver == null) {
                    // Other kinds forward to the NoDataViewBinding in target, and an unset target throws here.
                    throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")
                }
                return resolver.e(name)
            }
        }
    }

    override fun g(): Array<String>? {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * Kind 9 yields the provided context's package name, and kind 16 wraps a parser. Every other
     * kind returns target itself, unchanged.
     */
    override fun get(): Any? {
        when (kind) {
            9 -> {
                val context = (target as ContextProvider).get() as Context
                val packageName = context.packageName
                // Rejects a null package name with an exception instead of returning null.
                if (packageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return packageName
            }
            // Kind 16 wraps the parser held by another NoDataViewBinding.
            16 -> {
                val contextParser = (target as NoDataViewBinding).target as ContextParser
                return ParserHolder(contextParser)
            }
            else -> return target
        }
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface? {
        return ClockPresets.castTo(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getProfileStore()
        ) as ProfileStoreBoundaryInterface?
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        return ClockPresets.castTo(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface?
    }

    /**
     * A fixed list that ignores target, unlike g, which asks the wrapped factory for its features.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface? {
        return ClockPresets.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        ) as WebkitToCompatConverterBoundaryInterface?
    }

    /**
     * target must be a one-argument function; its return value is passed back as is.
     */
    override fun h(input: TransformSource): Any? {
        return (target as (Any?) -> Any?).invoke(input)
    }

    /**
     * A zero velocity returns false and leaves any running scroll alone; otherwise l stops the
     * current animation first, and the velocity is truncated toward zero, so 1500.7f flings at
     * 1500.
     */
    override fun i(velocityX: Float): Boolean {
        if (velocityX == 0.0f) {
            return false
        }
        l()
        (target as NestedScrollView).fling(velocityX.toInt())
        return true
    }

    override fun j(): Float {
        // Negating the scaled vertical scroll factor reverses the direction that scroll input
        // moves the view.
        return -ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get((target as NestedScrollView).context), (target as NestedScrollView).context)
    }

    /**
     * Stores the insets only when the bar layout fits system windows, and null otherwise.
     * Objects.equals skips the redraw flag and relayout when nothing changed, and the incoming
     * insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val container = target as AppBarLayout
        val topInset: WindowInsetsCompat? = if (container.getFitsSystemWindows()) insets else null
        if (!Objects.equals(container.g, topInset)) {
            container.g = topInset
            // Drawing is enabled only when the status-bar foreground is set and the top inset is positive.
            container.setWillNotDraw(!(container.statusBarForeground != null && (topInset?.systemWindowInsetTop ?: 0) > 0))
            container.requestLayout()
        }
        return insets
    }

    /**
     * Stops the scroll view's scroller mid-animation so that a new fling starts from where the
     * content is now.
     */
    override fun l() {
        (target as NestedScrollView).d.abortAnimation()
    }

    /**
     * Removes only callbacks that c posted with this submenu as the token.
     */
    override fun m(subMenu: androidx.appcompat.view.menu.q_2, subMenuParentItem: MenuItem) {
        (target as androidx.appcompat.view.menu.k).f.removeCallbacksAndMessages(subMenu)
    }

    /**
     * Keeps migrations as startVersion mapped to a TreeMap keyed by endVersion. For example,
     * adding 1→2 and 1→3 puts both under key 1, ordered 2 then 3, and adding a second 1→2 logs a
     * warning and replaces the first.
     */
    fun n(migration: SchemaMigration) {
        val version = migration.startVersion
        val endVersion = migration.endVersion
        val migrations = target as LinkedHashMap<Any?, Any?>
        val key: Int = version
        var targetMap = migrations[key]
        if (targetMap == null) {
            targetMap = TreeMap<Any?, Any?>()
            migrations[key] = targetMap
        }
        val map = targetMap as TreeMap<Any?, Any?>
        if (map.containsKey(endVersion)) {
            Log.w("ROOM", "Overriding migration " + map[endVersion] + " with " + migration)
        }
        map[endVersion] = migration
    }

    fun o(route: RouteTarget) {
        // Locks on this binding, so removals are serialised with any other code that synchronizes
        // on the same instance.
        synchronized(this) {
            (target as LinkedHashSet<Any?>).remove(route)
        }
    }

    /**
     * Files the loaded ad under its request's placementId. Kind 19 stores the delegate's
     * AppOpenAdHolder, and every other kind stores a ScarFullscreenAd, so the delegate's b field
     * must match the kind.
     */
    override fun onAdLoaded() {
        when (kind) {
            19 -> {
                val delegateAppOpenAd = target as androidx.core.provider.r_2
                (delegateAppOpenAd.d as GmaScarAdapter).adsByPlacement.put(
                    (delegateAppOpenAd.c as AdLoadRequest).placementId,
                    delegateAppOpenAd.b as AppOpenAdHolder
                )
                return
            }
            else -> {
                val delegateAppOpenAd = target as androidx.core.provider.r_2
                (delegateAppOpenAd.d as GmaScarAdapter).adsByPlacement.put(
                    (delegateAppOpenAd.c as AdLoadRequest).placementId,
                    delegateAppOpenAd.b as ScarFullscreenAd
                )
                return
            }
        }
    }

    /**
     * Wraps each incoming port, decodes the payload and hands the result, with a reply peer for
     * the sender, to the MessageListener in target.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class, JSONException::class)
    override fun onPostMessage(
        view: WebView?,
        message: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        senderId: InvocationHandler?
    ) {
        val boundaryMessage =
            ClockPresets.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val apiPorts = boundaryMessage.getPorts()
        // The wrapped ports travel with the message.
        val webMessagePorts = arrayOfNulls<PortHolder>(apiPorts.size)
        for (i in apiPorts.indices) {
            val port = apiPorts[i]
            val webMessagePort = PortHolder(3, false)
            webMessagePort.boundary =
                ClockPresets.castTo(WebMessagePortBoundaryInterface::class.java, port) as WebMessagePortBoundaryInterface
            webMessagePorts[i] = webMessagePort
        }

        val messageValue: MessageData? = when {
            o_2.d.c() -> {
                val messagePayloadBoundary = ClockPresets.castTo(
                    WebMessagePayloadBoundaryInterface::class.java,
                    boundaryMessage.getMessagePayload()
                ) as WebMessagePayloadBoundaryInterface
                // Payload type 0 is read as a string and 1 as an array buffer; any other type
                // gives null, and then the listener is not called.
                when (messagePayloadBoundary.getType()) {
                    0 -> MessageData(messagePayloadBoundary.getAsString(), webMessagePorts)
                    1 -> MessageData(messagePayloadBoundary.getAsArrayBuffer(), webMessagePorts)
                    else -> null
                }
            }
            else -> MessageData(boundaryMessage.getData(), webMessagePorts)
        }

        messageValue?.let {
            val senderBoundary: IsomorphicObjectBoundaryInterface =
                ClockPresets.castTo(JsReplyProxyBoundaryInterface::class.java, senderId) as JsReplyProxyBoundaryInterface
            // The peer is obtained from the sender's reply proxy through PeerFactory and is passed
            // to the listener as its reply target.
            val peer = senderBoundary.getOrCreatePeer(PeerFactory(senderBoundary, 1)) as g_2
            (target as MessageListener).onPostMessage(view, it, sourceOrigin, isMainFrame, peer)
        }
    }

    /**
     * A null drawable is ignored, leaving the button's current one in place.
     */
    fun q(drawable: Drawable?) {
        if (drawable != null) {
            FloatingActionButtonInternals.c(target as FloatingActionButton, drawable)
        }
    }

    /**
     * For kind 7 the result has the form "node: [keys]", listing the package node's class-map
     * keys; other kinds use the default Object string.
     */
    override fun toString(): String {
        when (kind) {
            7 -> {
                val outer = target as PackageNode
                val members = android.support.v4.media.session.DarkThemeCheck.Y(
                    outer.classesValue,
                    PackageNode.delegatedProperties[0]
                ) as Map<*, *>
                return "$outer: ${members.keys}"
            }
            else -> return super.toString()
        }
    }

    /**
     * Kind 11 reads its context through two bindings and returns a new update manager; kind 12
     * returns the held context; every other kind builds AppSettings from the holder's Application.
     */
    override fun zza(): Any? {
        when (this.kind) {
            11 -> {
                val context = ((target as NoDataViewBinding).target as ContextHolder).context
                // These values are built but not kept; only the update manager is returned.
                val tag = "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] " +
                    "AppUpdateListenerRegistry"
                val intentFilter = IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                val updateManager = com.google.android.play.core.appupdate.e_2()
                HashSet<Any?>()
                context.applicationContext
                return updateManager
            }
            12 -> return (target as ContextHolder).context
            else -> {
                val application = (target as AppContextHolder).application as Application
                return AppSettings(application)
            }
        }
    }

    companion object {
        @JvmStatic
        fun p(instance: Any?): NoDataViewBinding {
            if (instance == null) {
                throw NullPointerException("instance cannot be null")
            }
            return NoDataViewBinding(instance, 20)
        }
    }
}
