/*
 * Gives eight untyped slots several unrelated meanings, one per constructor. One constructor holds
 * sign-in account data, one builds a provider graph from the Application, and one holds
 * MaterialCalendar style drawables plus a Paint. Another stores work-execution dependencies, and
 * the last takes eight arbitrary values, such as the About screen's views. The typed getters,
 * zza_6 and SharedPreferencesEditor read the slots by casting, so they only work on an instance
 * built by the matching constructor. getInstance keeps one process-wide instance built from the
 * application context.
 */
package settings2

import android.accounts.Account
import android.app.Application
import android.content.Context
import android.graphics.Paint
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.r4_2
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.foreground.ForegroundProcessor
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel
import com.google.android.gms.ads.internal.zza
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.fk0
import com.google.android.gms.internal.ads.oh1
import com.google.android.gms.internal.ads.qo0
import com.google.android.gms.internal.ads.ri_2
import com.google.android.gms.internal.ads.t40
import com.google.android.gms.internal.ads.ux0
import com.google.android.gms.internal.ads.v40
import com.google.android.gms.internal.ads.xi_2
import com.google.android.gms.internal.ads.ze_2
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.resources.MaterialAttributes
import com.google.android.material.resources.MaterialResources
import com.google.common.util.concurrent.ListenableFuture

import di.Component

import factories.StatelessFactory

import hooks.AdLoadHook

import inject.InstanceProvider

import java.util.Collections

import net.garvotec.android.worldclock.R

import providers.SwitchingProvider

import signin.SignInDefaults

import support.IndexedFactory

/**
 * Holds up to eight values; each constructor fills them for a different use.
 */
class AdsComponent : oh1, Component {
    /**
     * first through seventh are fixed at construction; eighth is the only var and stays null when
     * the sign-in constructor is used.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    @JvmField
    val sixth: Any?

    @JvmField
    val seventh: Any?

    @JvmField
    val third: Any?

    @JvmField
    var eighth: Any? = null

    // The About screen's views, as AboutTheAppActivity passes them to the eight-value constructor.
    val root get() = first as ScrollView
    val appName get() = second as TextView
    val copyright get() = third as TextView
    val crashlyticsId get() = fourth as TextView
    val extraCreditsContent get() = fifth as TextView
    val extraCreditsTitle get() = sixth as TextView
    val librariesContainer get() = seventh as LinearLayout
    val version get() = eighth as TextView

    /**
     * second holds an unmodifiable view of scopes (the empty set for null), fourth always holds
     * the empty map, and third holds a separate unmodifiable copy of the scopes.
     */
    constructor(account: Account?, scopes: Set<Any?>?, clientPackageName: String?, clientClassName: String?) {
        first = account
        second = if (scopes == null) Collections.EMPTY_SET else Collections.unmodifiableSet(scopes)
        fourth = Collections.EMPTY_MAP
        fifth = clientPackageName
        sixth = clientClassName
        seventh = SignInDefaults.DEFAULT
        // allScopes copies second; because fourth was just set to the empty map, the iterator has
        // no elements. Example: scopes {a, b} gives third {a, b}, and a null scopes gives an empty
        // third.
        val allScopes = HashSet<Any?>(second as Collection<*>)
        val iterator = (fourth as Map<*, *>).values.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }
        third = Collections.unmodifiableSet(allScopes)
    }

    /**
     * Later providers are built from slots assigned above them, so the assignment order carries
     * the dependencies. SharedPreferencesEditor later reads second, third, fourth, sixth and
     * eighth from an instance built here.
     */
    constructor(application: Application) {
        first = this
        second = InstanceProvider(application)
        third = CachedProvider.of(SwitchingProvider(second, 26))
        fourth = CachedProvider.of(DefaultProvider.instance)
        val selfProvider = SwitchingProvider(this, 25)
        fifth = CachedProvider.of(SwitchingProvider(selfProvider, 27))
        val boundProvider = BoundProvider(second as InstanceProvider, third as CachedProvider, 1)
        sixth = CachedProvider.of(StatelessFactory(13))
        val webkitProvider = CachedProvider.of(androidx.webkit.internal.NoDataViewBinding(second, 29))
        val boundWebkitProvider = CachedProvider.of(BoundProvider(second as InstanceProvider, webkitProvider, 0))
        val dependentProvider = DependentProvider(second as InstanceProvider, third as CachedProvider, boundWebkitProvider)
        // eighth keeps dependentProvider so other code can reuse it from the component, as
        // SharedPreferencesEditor's constructor does.
        eighth = dependentProvider
        val indexedFactory = IndexedFactory(sixth, dependentProvider, third, 29)
        val dependencies = r4_2(second as InstanceProvider, fourth as CachedProvider, third as CachedProvider, fifth as CachedProvider, boundProvider, indexedFactory, sixth as CachedProvider)
        seventh = CachedProvider.of(RootProvider(third, dependencies, fifth))
    }

    /**
     * The styled array is read by index, and each drawable slot gets the resource at a different
     * index of R.styleable.MaterialCalendar.
     */
    constructor(context: Context) {
        val array = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(context,
                R.attr.materialCalendarStyle, MaterialCalendar::class.java.canonicalName),
                R.styleable.MaterialCalendar)
        // The index passed to getResourceId must match the attribute's position in
        // R.styleable.MaterialCalendar. A missing attribute yields resource id 0.
        first = androidx.appcompat.widget.v_2.b(context, array.getResourceId(4, 0))
        val i = 1 xor 2
        seventh = androidx.appcompat.widget.v_2.b(context, array.getResourceId(2, 0))
        second = androidx.appcompat.widget.v_2.b(context, array.getResourceId(3, 0))
        third = androidx.appcompat.widget.v_2.b(context, array.getResourceId(5, 0))
        val list = MaterialResources.getColorStateList(context, array, 7)
        fourth = androidx.appcompat.widget.v_2.b(context, array.getResourceId(9, 0))
        fifth = androidx.appcompat.widget.v_2.b(context, array.getResourceId(8, 0))
        sixth = androidx.appcompat.widget.v_2.b(context, array.getResourceId(10, 0))
        val paint = Paint()
        eighth = paint
        // getColorStateList may return null; the !! then throws NullPointerException, so a style
        // without that color fails here.
        paint.color = list!!.defaultColor
        // recycle comes last because every read above needs the array; the array must not be used
        // after this call.
        array.recycle()
    }

    /**
     * Stores the work-execution dependencies as given.
     */
    constructor(context: Context, configuration: Configuration, workTaskExecutor: TaskExecutor?,
            foregroundProcessor: ForegroundProcessor, workDatabase: WorkDatabase?, workSpec: WorkSpec?,
            tags: ArrayList<*>?) {
        first = configuration
        second = workTaskExecutor
        third = foregroundProcessor
        fourth = workDatabase
        fifth = workSpec
        sixth = tags
        val applicationContext: Context = context.applicationContext
        // seventh keeps the application context, not the passed-in context, so the component does
        // not retain an Activity or other short-lived context.
        seventh = applicationContext
        eighth = IndexedFactory(16)
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, seventh: Any?, eighth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
    }

    /**
     * Reads the slots as inputs to v40.a: first as the Context, second, third and fourth as
     * further arguments, and fifth to seventh as trailing dependencies. Every cast is nullable, so
     * null slots pass through as null, while a slot of the wrong type throws ClassCastException.
     * The returned future is the ri_2 built around the created object; t40 is installed on that
     * object with the same future before the hook runs.
     */
    override fun zza_6(): ListenableFuture<*> {
        zzt.zzd()
        val context = first as Context?
        val sizeSpec = com.google.android.gms.internal.ads.i0_2(0, 0, 0)
        val adsInternal = fourth as zza?
        val tracker = xi_2()
        val fifthDependency = fifth as qo0?
        val sixthDependency = sixth as ux0?
        val seventhDependency = seventh as fk0?
        val versionInfo = third as VersionInfoParcel?
        val webView = v40.a(context, sizeSpec, "", false, false, second as ze_2?, null, versionInfo, null, adsInternal, tracker, null, null, fifthDependency, sixthDependency, seventhDependency)
        val future = ri_2(webView)
        webView.o().g = t40(future, 0)
        val url = eighth as String?
        AdLoadHook.run()
        return future
    }

    companion object {
        @JvmField
        var instance: AdsComponent? = null

        /**
         * Locking on the class object means at most one instance is built even under concurrent
         * first calls. The first caller's application context builds the instance, and later
         * callers' contexts are ignored. The cast requires applicationContext to be an
         * Application.
         */
        @JvmStatic
        fun getInstance(context: Context): AdsComponent? {
            return synchronized(AdsComponent::class.java) {
                if (instance == null) {
                    val applicationContext = context.applicationContext as Application
                    instance = AdsComponent(applicationContext)
                }
                instance
            }
        }
    }
}
