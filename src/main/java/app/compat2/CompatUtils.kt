package app.compat2

import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.a0_2
import androidx.fragment.app.d0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import bc.f0_2

import ci.n0_2
import ci.r_2
import ci.s_2

import com.google.common.util.concurrent.ListenableFuture

import f7.u1_2

import fb.f1_2
import fb.g1_2
import fb.s0_2
import fb.w0_2
import fb.w_2

import java.io.Closeable
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import net.garvotec.android.worldclock.activities.MainActivity

import od.k0_2
import od.o2_2
import od.u0_2
import od.v_2

import org.joda.time.DateTimeField
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException

import td.t_2

import w9.a1
import w9.o0_2

/**
 * Every helper lives in the companion object, so callers never need an instance of a subclass to
 * use them.
 */
abstract class CompatUtils {
    abstract fun getLabel(): String

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeBytes(bytes: ByteArray?, offset: Int, length: Int): String?

    abstract fun writeBytes(text: String?, bytes: ByteArray?, offset: Int, length: Int): Int

    abstract fun newInstanceFor(index: Int, type: Class<*>?, source: oh.c_2?): d0_2?

    companion object {
        // Set by the dynamiteClassLoader getter while it holds the class lock; once non-null,
        // every later read returns it without touching threads again.
        @JvmField
        var cachedClassLoader: ClassLoader? = null

        // Found or created once by findOrCreateDynamiteThread and kept, so repeated lookups reuse
        // the same thread instead of enumerating thread groups again.
        @JvmField
        var loaderThread: Thread? = null

        // Runs block directly on the caller's thread without interception and turns what it
        // produces into the coroutine's outcome; returns COROUTINE_SUSPENDED when the block
        // suspends or when R reports k0_2.e.
        @JvmStatic
        fun runUninterceptedCoroutine(
            coroutine: t_2,
            alwaysThrow: Boolean,
            receiver: t_2,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            val result: Any? = try {
                // Lambdas of type ea.a_2 are called directly with the receiver and continuation;
                // any other Function2 is treated as a suspend lambda and started through the
                // standard library.
                if (block !is ea.a_2) {
                    (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, coroutine)
                } else {
                    block.invoke(receiver, coroutine)
                }
            } catch (e: u0_2) {
                // A u0_2 carries its real cause in a; that cause is reported to the coroutine
                // through Q before being rethrown to the caller.
                val cause = e.a
                coroutine.Q(v_2(cause, false))
                throw cause
            } catch (error: Throwable) {
                // Any other throwable is not rethrown here but wrapped with false, so it travels
                // through R below like an ordinary result.
                v_2(error, false)
            }
            val suspended = COROUTINE_SUSPENDED
            if (result !== suspended) {
                // R decides the coroutine's state from the result; k0_2.e means nothing is final
                // yet, so the method falls through to return the suspension marker.
                val state = coroutine.R(result)
                if (state !== k0_2.e) {
                    coroutine.m0()
                    if (state is v_2) {
                        // With alwaysThrow set, a state of type v_2 always ends in throwing its
                        // cause, skipping the special case below.
                        if (!alwaysThrow) {
                            val cause = state.a
                            // the coroutine's own cancellation does not rethrow its cause
                            if (cause is o2_2 && cause.a === coroutine) {
                                if (result is v_2) {
                                    throw result.a
                                }
                                return result
                            }
                        }
                        throw state.a
                    }
                    // A non-v_2 state is unwrapped through k0_2.u before being handed back as the
                    // final value.
                    return k0_2.u(state)
                }
            }
            return suspended
        }

        @JvmStatic
        fun createNamed(name: String): e1.d_2 {
            return e1.d_2(name)
        }

        // Bounds are inclusive: with lowerBound 1 and upperBound 12, a value of 12 passes and 13
        // throws, reporting the field's type together with the bad value and both limits.
        @JvmStatic
        fun checkFieldRange(field: DateTimeField, value: Int, lowerBound: Int, upperBound: Int) {
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(field.type, value, lowerBound, upperBound)
            }
        }

        // Same inclusive check as checkFieldRange, but takes the field type directly, so it can be
        // used when no DateTimeField object is at hand.
        @JvmStatic
        fun checkDateFieldRange(
            dateTimeFieldType: DateTimeFieldType?,
            value: Int,
            lowerBound: Int,
            upperBound: Int
        ) {
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(dateTimeFieldType, value, lowerBound, upperBound)
            }
        }

        @JvmStatic
        val dynamiteClassLoader: ClassLoader?
            get() {
                // The class lock makes the check-then-fill of cachedClassLoader atomic; if the
                // loader read below comes out null, nothing is cached and the next call tries
                // again with the stored thread.
                synchronized(CompatUtils::class.java) {
                    if (cachedClassLoader == null) {
                        var thread = loaderThread
                        var loader: ClassLoader? = null
                        if (thread == null) {
                            // The search starts from the thread group of the main looper's thread,
                            // so the helper thread ends up under that group.
                            val threadGroup = Looper.getMainLooper().thread.threadGroup
                            thread = if (threadGroup == null) null else findOrCreateDynamiteThread(threadGroup)
                            loaderThread = thread
                        }
                        if (thread != null) {
                            // The thread's context loader is read under that thread's monitor; a
                            // SecurityException is logged and leaves the loader null.
                            synchronized(thread) {
                                try {
                                    loader = loaderThread!!.contextClassLoader
                                } catch (e: SecurityException) {
                                    val message = e.message.toString()
                                    Log.w(
                                        "DynamiteLoaderV2CL",
                                        StringBuilder(message.length + 41).append(
                                            "Failed to get thread context classloader "
                                        ).append(message).toString()
                                    )
                                }
                            }
                        }
                        cachedClassLoader = loader
                    }
                    return cachedClassLoader
                }
            }

        // Looks for a child thread group and a thread inside it by their fixed names, creating
        // whichever is absent; returns null only when enumeration hits a SecurityException before
        // a thread is found.
        private fun findOrCreateDynamiteThread(threadGroup: ThreadGroup): Thread? {
            synchronized(Void::class.java) {
                var thread: Thread? = null
                try {
                    val groupCount = threadGroup.activeGroupCount()
                    // enumerate fills an array sized from activeGroupCount, and the loop then
                    // scans only the first groupCount entries for the wanted name.
                    val groups = arrayOfNulls<ThreadGroup>(groupCount)
                    threadGroup.enumerate(groups)
                    var loaderGroup: ThreadGroup? = null
                    var groupIndex = 0
                    while (groupIndex < groupCount) {
                        if ("dynamiteLoader" == groups[groupIndex]!!.name) {
                            loaderGroup = groups[groupIndex]
                            break
                        }
                        groupIndex++
                    }
                    if (loaderGroup == null) {
                        loaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                    }
                    val threadCount = loaderGroup.activeCount()
                    val threads = arrayOfNulls<Thread>(threadCount)
                    loaderGroup.enumerate(threads)
                    var threadIndex = 0
                    while (threadIndex < threadCount) {
                        if ("GmsDynamite" == threads[threadIndex]!!.name) {
                            thread = threads[threadIndex]
                            break
                        }
                        threadIndex++
                    }
                    // A newly created thread gets a null context class loader before it starts;
                    // the getter above reads that same property from it later.
                    if (thread == null) {
                        thread = d_2(loaderGroup, "GmsDynamite")
                        thread.contextClassLoader = null
                        thread.start()
                    }
                } catch (e: SecurityException) {
                    val message = e.message.toString()
                    Log.w(
                        "DynamiteLoaderV2CL",
                        StringBuilder(message.length + 39).append(
                            "Failed to enumerate thread/threadgroup "
                        ).append(message).toString()
                    )
                }
                return thread
            }
        }

        // Any character with code 128 or above counts as a hit even if it is not a letter, so
        // "123" gives false while "12é" and "a1" give true; an empty string gives false.
        @JvmStatic
        fun containsLetter(text: String): Boolean {
            for (element: Char in text) {
                if (element.code >= 128 || Character.isLetter(element)) {
                    return true
                }
            }
            return false
        }

        // The message is queue.b, then s left-justified and padded to 22 characters, then a colon
        // and task.a, passed to fine() on fi.e_2.i.
        @JvmStatic
        fun logFine(task: fi.a_2, queue: fi.c_2, s: String) {
            fi.e_2.i.fine(
                "${queue.b} ${String.format("%-22s", s)}: ${task.a}"
            )
        }

        // The key is checked first, so when both are null the message reports the null key.
        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            } else if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        // Zero is accepted; only values below zero throw, with errorMessage placed before the
        // standard wording.
        @JvmStatic
        fun checkNonNegative(value: Int, errorMessage: String) {
            if (value < 0) {
                throw IllegalArgumentException("$errorMessage cannot be negative but was: $value")
            }
        }

        // The lower bound is tested first, so if minimumValue exceeds maximumValue a value below
        // the minimum still returns minimumValue; clampFloat(15f, 0f, 10f) gives 10f.
        @JvmStatic
        fun clampFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (value < minimumValue) {
                return minimumValue
            }
            return if (value > maximumValue) maximumValue else value
        }

        // Same order of checks as clampFloat: clampInt(-3, 0, 10) gives 0, clampInt(15, 0, 10)
        // gives 10, and 7 is returned unchanged.
        @JvmStatic
        fun clampInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (value < minimumValue) {
                return minimumValue
            }
            return if (value > maximumValue) maximumValue else value
        }

        // With no cause, a close failure propagates. With a cause, the close failure goes to
        // the cause as a suppressed exception and is not thrown here.
        @JvmStatic
        fun closeQuietly(closeable: Closeable?, cause: Throwable?) {
            // A null closeable does nothing at all, even when a cause is passed.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeError: Throwable) {
                    cause.addSuppressed(closeError)
                }
            }
        }

        // Builds a string of the form name(parameters)return in JVM descriptor style; bit 2 of
        // flags adds the name and bit 1 adds the return type, so flags 3 gives both and 0 gives
        // only the parenthesised parameters.
        @JvmStatic
        fun renderSignature(descriptor: w_2, flags: Int): String {
            val appendConstructorName = (flags and 2) != 0
            val appendReturnType = (flags and 1) != 0
            val sb = StringBuilder()

            if (appendConstructorName) {
                // Descriptors of type fb.j_2 are written as <init>, the JVM name used for
                // constructors, instead of using their own name.
                val name = if (descriptor is fb.j_2) "<init>" else descriptor.name.b()
                sb.append(name)
            }

            sb.append("(")

            // A receiver parameter, when present, is mapped first and written before the ordinary
            // parameters, in the same way each parameter is written below.
            descriptor.I()?.let { receiverParameter: f1_2 ->
                val receiverType =
                    h3.a_2.T(receiverParameter.type, f0_2.i, id.e_2.a)
                // Each mapped type is cast to bc.w_2 and appended through its toString form.
                sb.append(receiverType as bc.w_2)
            }

            for (arg: g1_2 in descriptor.f() as Collection<g1_2>) {
                val argType =
                    h3.a_2.T(arg.type, f0_2.i, id.e_2.a)
                sb.append(argType as bc.w_2)
            }

            sb.append(")")

            if (appendReturnType) {
                // fb.j_2 descriptors always get the void marker V, regardless of their declared
                // return type.
                if (descriptor is fb.j_2) {
                    sb.append("V")
                } else {
                    val returnType = descriptor.returnType!!
                    // When cb.j_2.E matches the return type against cb.p_2.d, the type is written
                    // only if zc.f1_2.e holds for it or the descriptor is an s0_2; otherwise V is
                    // written in its place.
                    if (cb.j_2.E(returnType, cb.p_2.d)) {
                        val returnType = descriptor.returnType!!

                        if (zc.f1_2.e(returnType) || descriptor is s0_2) {
                            sb.append(
                                h3.a_2.T(descriptor.returnType!!, f0_2.i, id.e_2.a) as bc.w_2
                            )

                        } else {
                            sb.append("V")
                        }
                    } else {
                        sb.append(
                            h3.a_2.T(descriptor.returnType!!, f0_2.i, id.e_2.a) as bc.w_2
                        )
                    }
                }
            }

            return sb.toString()
        }

        // Returns null when mc.g_2.n matches the descriptor, when the container is not an fb.e_2,
        // when the container's name has b set, or when a() does not give a w0_2; otherwise
        // combines the container with the full signature built with flags 3.
        @JvmStatic
        fun computeJvmName(descriptor: fb.a_2): String? {
            if (mc.g_2.n(descriptor)) {
                return null
            }

            val containingClass = descriptor.d_5() as? fb.e_2 ?: return null
            if (containingClass.name.b) {
                return null
            }
            val original = descriptor.a() as? w0_2 ?: return null
            return li.l_2.E(containingClass, renderSignature(original, 3))
        }

        // Throws a NullPointerException when modelClass is null; local and anonymous classes have
        // no qualified name and are rejected with the message below.
        @JvmStatic
        fun getViewModelForClass(
            activity: FragmentActivity,
            modelClass: Class<*>?,
            factory: Function0<*>?
        ): ViewModel {
            val provider = ViewModelProvider(
                activity.viewModelStore,
                w4.LambdaViewModelFactory(factory),
                activity.defaultViewModelCreationExtras
            )

            val kotlinClass = modelClass!!.kotlin
            val canonicalName = kotlinClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

            // The key matches the default key ViewModelProvider.get(Class) builds, so this lookup
            // finds the same stored instance as the plain lookup when it already exists; the
            // factory is used only when the store has none.
            return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", kotlinClass.java as Class<ViewModel>)
        }

        @JvmStatic
        fun observeOnce(
            liveData: LiveData<*>,
            owner: AppCompatActivity,
            onEventUnhandledContent: Function1<*, *>
        ) {
            // The callback is wrapped twice before observing; LiveData.observe ties the observer
            // to the owner's lifecycle, so delivery stops once the activity is destroyed.
            val handler = ah.d_2(onEventUnhandledContent, 0)
            liveData.observe(owner, ah.e_2(handler, 0))
        }

        // Rejects sessions whose cipher suite or protocol is missing or names a null or NONE
        // value; missing certificate arrays become empty lists.
        @JvmStatic
        fun getHandshake(session: SSLSession): s_2 {
            val emptyList = emptyList<java.security.cert.Certificate>()
            val cipherSuite = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuite")
            }
            val suite = ci.i_2.b.g(cipherSuite)
            val protocol = session.protocol ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion: n0_2 = android.support.v4.media.session.DarkThemeCheck.Q(protocol)
            // An unverified peer makes peerCertificates throw, and that case is recorded as an
            // empty peer certificate list instead of failing the whole call.
            val peerCertificateList = try {
                val peerCertificates = session.peerCertificates
                if (peerCertificates != null) di.c_2.k(*peerCertificates) else emptyList
            } catch (e: SSLPeerUnverifiedException) {
                emptyList
            }

            val localCertificates = session.localCertificates
            return s_2(
                tlsVersion,
                suite,
                if (localCertificates != null) di.c_2.k(*localCertificates) else emptyList,
                r_2(peerCertificateList, 0)
            )
        }

        // Below API 24 the check is skipped and true is returned; from 24 on, UserManagerCompat
        // decides.
        @JvmStatic
        fun isUserUnlocked(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT < 24)
                true
            else androidx.core.os.UserManagerCompat.isUserUnlocked(context)
        }

        @JvmStatic
        fun createLazyImpl(mode: LazyThreadSafetyMode, initializer: Function0<*>): w9.v_2 {
            val uninitialized = w9.w0_2.a

            // Ordinals follow the declaration order of LazyThreadSafetyMode: 0 is SYNCHRONIZED, 1
            // is PUBLICATION, 2 is NONE. The last two start with the initializer and the w9.w0_2.a
            // marker in their fields.
            return when (mode.ordinal) {
                0 -> o0_2(initializer)

                1 -> w9.k0_2().apply {
                    this.a = initializer
                    this.b = uninitialized
                }

                2 -> a1().apply {
                    this.a = initializer
                    this.b = uninitialized
                }

                else -> throw a0_2(0, 0)
            }
        }

        // Builds the same o0_2 object that createLazyImpl returns for ordinal 0.
        @JvmStatic
        fun createUnsafeLazy(initializer: Function0<*>): o0_2 {
            return o0_2(initializer)
        }

        // A future that is already done is read at once with no suspension; an ExecutionException
        // is unwrapped so the caller sees the failure the future itself recorded.
        @JvmStatic
        fun awaitFuture(future: ListenableFuture<Any?>, continuation: Continuation<Any?>): Any? {
            try {
                if (future.isDone) {
                    return y.g_2.i(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }

            // Otherwise a cancellable object is built around the intercepted continuation, the
            // future is given a listener run through y.l_2.INSTANCE, a handler built from the
            // future is registered through u, and the value of r() is returned.
            val cancellable = od.l_2(1, continuation.intercepted())
            future.addListener(androidx.work.impl.m_2(future, cancellable, 1), y.l_2.INSTANCE)
            cancellable.u(dg.b_2(future, 1))
            return cancellable.r()
        }

        @JvmStatic
        fun readTableInfo(connection: m2.b_2, tableName: String): i2.n_2 {
            val columnsStatement = connection.H0("PRAGMA table_info(`$tableName`)")
            val columnsMap = try {
                // The first D0 call moves to the first row; false means the table reported no
                // columns, so an empty map is used. Otherwise the loop below reads the row already
                // positioned before advancing.
                if (!columnsStatement.D0()) {
                    emptyMap<String, i2.j_2>()
                } else {
                    val nameIndex = li.l_2.f(columnsStatement, "name")
                    val typeIndex = li.l_2.f(columnsStatement, "type")
                    val notNullIndex = li.l_2.f(columnsStatement, "notnull")
                    val pkIndex = li.l_2.f(columnsStatement, "pk")
                    val defaultValueIndex = li.l_2.f(columnsStatement, "dflt_value")
                    y9.f_2().let { map ->
                        while (true) {
                            val columnName = columnsStatement.u0(nameIndex)
                            val columnType = columnsStatement.u0(typeIndex)
                            // SQLite reports notnull as 0 or 1 and pk as the column's 1-based
                            // position in the primary key, or 0 when the column is not part of it.
                            val columnNotNull = columnsStatement.getLong(notNullIndex) != 0L
                            val primaryKeyPos = columnsStatement.getLong(pkIndex).toInt()
                            // A column without a default reports SQL NULL for dflt_value, which is
                            // kept as a Kotlin null instead of being read as text.
                            val defaultValue = if (columnsStatement.isNull(defaultValueIndex))
                                null
                            else
                                columnsStatement.u0(defaultValueIndex)

                            map.put(
                                columnName,
                                i2.j_2(primaryKeyPos, 2, columnName, columnType, defaultValue, columnNotNull)
                            )
                            if (!columnsStatement.D0()) break
                        }
                        map.b()
                    }
                }
            } catch (e: Throwable) {
                // On failure the statement and the error go to u1_2.d before the error is
                // rethrown; on success the same call receives null.
                u1_2.d(columnsStatement, e)
                throw e
            }
            u1_2.d(columnsStatement, null)

            val foreignKeysStatement = connection.H0("PRAGMA foreign_key_list(`$tableName`)")
            val foreignKeysSet = try {
                val fkIdIndex = li.l_2.f(foreignKeysStatement, "id")
                val seqIndex = li.l_2.f(foreignKeysStatement, "seq")
                val tableIndex = li.l_2.f(foreignKeysStatement, "table")
                val onDeleteIndex = li.l_2.f(foreignKeysStatement, "on_delete")
                val onUpdateIndex = li.l_2.f(foreignKeysStatement, "on_update")

                // i2.i_2.a is given the whole statement first, and reset() then starts the row
                // walk again from the first row.
                val columnsAll = i2.i_2.a(foreignKeysStatement)
                foreignKeysStatement.reset()

                val set = y9.i_2()
                while (foreignKeysStatement.D0()) {
                    // A key spanning several columns returns one row per column with seq 0, 1 and
                    // so on; only the seq 0 row adds an entry. For a key with id 0 over two
                    // columns, that one entry gets both column names from the rows collected above
                    // with id 0.
                    if (foreignKeysStatement.getLong(seqIndex) != 0L) continue

                    val fkId = foreignKeysStatement.getLong(fkIdIndex).toInt()
                    val keyColumnPairs = columnsAll.filter { it.a == fkId }

                    val columnNames = ArrayList<String>()
                    val referenceNames = ArrayList<String>()
                    for (columnPair in keyColumnPairs) {
                        columnNames.add(columnPair.c)
                        referenceNames.add(columnPair.d)
                    }

                    set.add(
                        i2.l_2(
                            foreignKeysStatement.u0(tableIndex),
                            foreignKeysStatement.u0(onDeleteIndex),
                            foreignKeysStatement.u0(onUpdateIndex),
                            columnNames,
                            referenceNames
                        )
                    )
                }
                li.d_2.d(set)
            } catch (e: Throwable) {
                u1_2.d(foreignKeysStatement, e)
                throw e
            }
            u1_2.d(foreignKeysStatement, null)

            val indicesStatement = connection.H0("PRAGMA index_list(`$tableName`)")
            val indicesSet = try {
                val nameIndex = li.l_2.f(indicesStatement, "name")
                val originIndex = li.l_2.f(indicesStatement, "origin")
                val uniqueIndex = li.l_2.f(indicesStatement, "unique")

                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    null
                } else {
                    val set = y9.i_2()
                    var failed = false
                    while (indicesStatement.D0()) {
                        // Origin "c" marks indices created by CREATE INDEX; those that SQLite
                        // makes for UNIQUE or PRIMARY KEY constraints are skipped.
                        if ("c" != indicesStatement.u0(originIndex)) continue
                        val idxName = indicesStatement.u0(nameIndex)
                        val idxUnique = indicesStatement.getLong(uniqueIndex) == 1L
                        val info = i2.i_2.b(connection, idxName, idxUnique)
                        // One index whose details cannot be read makes the whole index set null
                        // instead of leaving out that entry.
                        if (info == null) {
                            failed = true
                            break
                        }
                        set.add(info)
                    }
                    if (failed) null else li.d_2.d(set)
                }
            } catch (e: Throwable) {
                u1_2.d(indicesStatement, e)
                throw e
            }
            u1_2.d(indicesStatement, null)

            return i2.n_2(tableName, columnsMap, foreignKeysSet, indicesSet)
        }

        @JvmStatic
        @get:Throws(
            java.lang.ClassNotFoundException::class,
            IllegalAccessException::class,
            java.lang.NoSuchMethodException::class,
            java.lang.reflect.InvocationTargetException::class
        )
        // Below API 28 the loader comes from the provider object returned by WebView's hidden
        // static getFactory; from 28 it comes from WebView.getWebViewClassLoader(). Reflection failures
        // in the first step are wrapped in RuntimeException, while those in the final lookup
        // propagate as the declared exceptions.
        val webViewProviderFactory: InvocationHandler
            get() {
                var factory: Any? = null
                val method: Method
                val classLoader: ClassLoader?
                if (Build.VERSION.SDK_INT < 28) {
                    try {
                        method =
                            WebView::class.java.getDeclaredMethod("getFactory", *arrayOfNulls<Class<*>>(0))
                        method.setAccessible(true)
                        factory = method.invoke(null, *arrayOfNulls<Any>(0))
                    } catch (e: NoSuchMethodException) {
                        throw java.lang.RuntimeException(e)
                    } catch (e: InvocationTargetException) {
                        throw java.lang.RuntimeException(e)
                    } catch (e: IllegalAccessException) {
                        throw java.lang.RuntimeException(e)
                    }
                    // Only the provider object's class loader is needed; the loaded glue class is
                    // then looked up through it below.
                    classLoader = factory!!.javaClass.classLoader
                } else {
                    classLoader = WebView.getWebViewClassLoader()
                }
                // The class is loaded with initialize set to false, and its static no-argument
                // method is invoked reflectively; its result is cast to InvocationHandler.
                return Class.forName(
                    "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                    false,
                    classLoader
                ).getDeclaredMethod(
                    "createWebViewProviderFactory",
                    *arrayOfNulls<Class<*>>(0)
                ).invoke(null, *arrayOfNulls<Any>(0)) as InvocationHandler
            }

        // Overflow is only possible when x and y share a sign and the sum's sign differs from x;
        // Long.MAX_VALUE plus 1 wraps to Long.MIN_VALUE, making x xor sum negative while x xor y
        // stays non-negative, so it throws.
        @JvmStatic
        fun addExactLong(x: Long, y: Long): Long {
            val sum = x + y
            if ((x xor sum) < 0L && (x xor y) >= 0L) {
                throw ArithmeticException("The calculation caused an overflow: $x + $y")
            }
            return sum
        }

        // The bounds are Int.MIN_VALUE and Int.MAX_VALUE inclusive, so 2147483647 converts and
        // 2147483648 throws.
        @JvmStatic
        fun toIntExact(value: Long): Int {
            if (-2147483648L > value || value > 2147483647L) {
                throw java.lang.ArithmeticException("Value cannot fit in an int: $value")
            }
            return value.toInt()
        }

        // Rounds to the nearest unit by adding half a unit before integer division, or subtracting
        // it for negatives because division truncates toward zero. For example, 999499 gives 999
        // µs, 999500 gives 1 ms, and -1500 gives -2 µs.
        @JvmStatic
        fun formatDuration(duration: Long): String {
            val value: String = when {
                duration <= -999500000 -> "${((duration - 500000000) / 1000000000)} s "
                duration <= -999500 -> "${((duration - 500000) / 1000000)} ms"
                duration <= 0 -> "${((duration - 500) / 1000)} µs"
                duration < 999500 -> "${((duration + 500) / 1000)} µs"
                duration < 999500000 -> "${((duration + 500000) / 1000000)} ms"
                else -> "${((duration + 500000000) / 1000000000)} s "
            }
            // Values are right-aligned to width 6; the seconds forms end with a space so every
            // unit takes two characters.
            return String.format("%6s", value)
        }

        // The value is stored in the activity's private preferences file named TwoStageRate under
        // the given key.
        @JvmStatic
        fun saveIntPreference(key: String, value: Int, activity: MainActivity) {
            // apply() writes to disk asynchronously, so the value is visible in memory at once but
            // may not be persisted yet.
            activity.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).edit().apply {
                putInt(key, value)
                apply()
            }
        }

        // Identical references, including two nulls, give true; exactly one null gives false, so
        // equals is only called on two non-null values.
        @JvmStatic
        fun equalsNullable(first: Any?, second: Any?): Boolean {
            return first === second || (first != null && second != null && first.equals(second))
        }
    }
}
