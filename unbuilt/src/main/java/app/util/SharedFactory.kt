/*
 * Groups unrelated callbacks and factories in one class, with kind picking a branch where two
 * behaviours share a method. Most methods cast their untyped arguments to concrete types, so a
 * mismatched argument throws ClassCastException. get assembles a per-priority config map and
 * checks that every priority is covered. The companion holds shared instances and helpers that
 * build i_2 from the bytes of a hex or UTF-8 string.
 */
package app.util

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.appset.zza
import com.google.android.gms.common.api.internal.o_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.f_2
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import o6.e_2
import ri.i_2
import s7.d_2
import t4.g_2
import t4.h_2
import settings2.a0_2
import settings2.n0_2
import settings2.r0
import settings2.y_2
import settings2.z_2
import yc.p_2

/**
 * Several small callbacks and factories sharing one class; [kind] selects the variant where
 * their behaviour differs.
 */
class SharedFactory(@JvmField val kind: Int) :
    ViewModelProvider.Factory,
    d_2,
    sc.a_2,
    p3.c_2,
    o_2,
    w3.a_2,
    n0_2,
    e_2,
    r7.a_2,
    x0.c_2,
    x0.d_2,
    f_2,
    x7.a_2 {

    /**
     * Only the kind is kept, and the argument is not stored.
     */
    constructor(dependency: h_2) : this(7)

    constructor(dependency: p_2) : this(4) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * This is wall-clock time in milliseconds, whatever the kind.
     */
    override fun a(): Long {
        return System.currentTimeMillis()
    }

    override fun accept(client: Any?, taskSource: Any?) {
        val appSetClient = client as t4.b_2
        val source = taskSource as TaskCompletionSource<*>
        val service = appSetClient.service as t4.d_2
        val parcelable: Parcelable = zza(null, null)
        val callback = g_2(source)
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        // The 1 marks the parcelable as present before its fields are written. The reader expects
        // this order: token, flag, parcelable, callback binder.
        data.writeInt(1)
        parcelable.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            service.a.transact(1, data, reply, 0)
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException()
        } finally {
            // Both parcels are recycled in finally, so they return to the pool even when transact
            // or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    override fun c(): Long {
        return when (kind) {
            // Kind 8 uses elapsedRealtime, which wall-clock changes do not affect. Every other
            // kind gets currentTimeMillis.
            8 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored. If the requested class differs, the unchecked cast fails only
        // where the caller uses the result.
        return q1.b_2() as T
    }

    override fun f(container: bg.e_2): Any? {
        return AnalyticsConnectorRegistrar.zza(container)
    }

    override fun g(error: g7.a_2) {
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=${error.b}")
    }

    override fun get(): Any? {
        // Kind 9 is not 8, so this clock's c() returns wall-clock time.
        val clock = SharedFactory(9)
        val configs = HashMap<Any?, Any?>()
        val flags: Set<*>? = Collections.EMPTY_SET
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val defaultConfig = u3.b_2(30000L, 86400000L, flags)
        configs[k3.c_2.DEFAULT] = defaultConfig
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val highestConfig = u3.b_2(1000L, 86400000L, flags)
        configs[k3.c_2.HIGHEST] = highestConfig
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlagValues = arrayOf(u3.c_2.DEVICE_IDLE)
        // The idle config gets its own unmodifiable copy holding only DEVICE_IDLE.
        val idleFlags: Set<*>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlagValues)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowConfig = u3.b_2(86400000L, 86400000L, idleFlags)
        configs[k3.c_2.VERY_LOW] = veryLowConfig
        // Three priorities are configured above, so a k3.c_2 with more than three values fails
        // here.
        if (configs.keys.size < k3.c_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any?, Any?>()
        return u3.a_2(clock, configs)
    }

    override fun h(node: Any?, rect: Rect) {
        (node as v0.i_2).f(rect)
    }

    override fun zza(): Any? {
        return when (kind) {
            // Kind 10 builds a new w4.a_2. Every other kind passes the shared z_2.b to a0_2.c and
            // returns it wrapped in r0.
            10 -> w4.a_2()
            else -> {
                val instance: y_2 = z_2.b
                a0_2.c(instance)
                r0(instance)
            }
        }
    }

    companion object {
        @JvmField
        var cachedInstance: SharedFactory? = null

        @JvmField
        val INSTANCE = SharedFactory(14)

        @JvmField
        val SECOND_INSTANCE = SharedFactory(18)

        @JvmStatic
        fun String.decodeHex(): i_2 {
            // Two characters make one byte, so an odd length such as "abc" is rejected.
            if (length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $this")
            }
            val size = length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val position = index * 2
                // The first character's si.b_2.a result is shifted left by 4 and the second's is
                // added. For example, 1 and 15 give 16 + 15 = 31, and toByte then keeps the low 8
                // bits.
                val high = si.b_2.a(this[position]) shl 4
                bytes[index] = (si.b_2.a(this[position + 1]) + high).toByte()
            }
            return i_2(bytes)
        }

        @JvmStatic
        fun String.encodeUtf8(): i_2 {
            val bytes = toByteArray(Charsets.UTF_8)
            val byteString = i_2(bytes)
            // The source string is stored in c next to its UTF-8 bytes.
            byteString.c = this
            return byteString
        }
    }
}
