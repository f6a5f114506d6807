/*
 * Keeps controllers in a growable list and merges the states of those that apply to one work spec
 * into a single flow. One constructor starts empty, for callers that fill the list through a and
 * b. The other builds the list from a trackers object. c filters the list by the spec, maps each
 * match to its flow for spec.j, and combines those flows through n_2 in mode 0.
 */
package androidx.work.impl.constraints

import android.net.ConnectivityManager
import android.os.Build

import androidx.work.impl.constraints.controllers.c_2
import androidx.work.impl.constraints.controllers.d_2
import androidx.work.impl.constraints.controllers.e_2
import androidx.work.impl.constraints.controllers.f_2
import androidx.work.impl.constraints.trackers.l_2
import androidx.work.impl.model.v_2

import java.util.ArrayList
import java.util.Collections

import rd.v0_2

class o_2 {
    @JvmField
    val a: ArrayList<Any?>

    /**
     * capacity only presizes the backing array. The list itself starts empty.
     */
    constructor(capacity: Int) {
        a = ArrayList(capacity)
    }

    constructor(trackers: l_2) {
        // trackers.d feeds four of these controllers. The h_2 entry is built only from API 28, and
        // on older versions null is passed in its place.
        a = kotlin.collections.i_2.d0(
            arrayOf<d_2?>(
                c_2(trackers.b, 0),
                c_2(trackers.c),
                c_2(trackers.e, 4),
                c_2(trackers.d, 2),
                c_2(trackers.d, 3),
                f_2(trackers.d),
                e_2(trackers.d),
                if (Build.VERSION.SDK_INT >= 28) {
                    h_2(trackers.a.getSystemService("connectivity") as ConnectivityManager)
                } else {
                    null
                },
            )
        ) as ArrayList<Any?>
    }

    fun a(value: Any?) {
        a.add(value)
    }

    /**
     * Adds the elements of an array, collection, iterable or iterator.
     */
    fun b(value: Any?) {
        // A null value adds nothing. An empty array also adds nothing, because the size check
        // skips it and no other branch runs.
        if (value != null) {
            val list = a
            if (value is Array<*>) {
                if (value.size > 0) {
                    list.ensureCapacity(list.size + value.size)
                    Collections.addAll(list, *value)
                    return
                }
            } else {
                if (value is Collection<*>) {
                    list.addAll(value)
                    return
                }
                if (value is Iterable<*>) {
                    for (item in value) {
                        list.add(item)
                    }
                } else {
                    // Any other type, such as a String or a Map, throws
                    // UnsupportedOperationException naming its class.
                    if (value !is Iterator<*>) {
                        throw UnsupportedOperationException("Don't know how to spread " + value.javaClass)
                    }
                    while (value.hasNext()) {
                        list.add(value.next())
                    }
                }
            }
        }
    }

    /**
     * Combined state flow of the controllers that apply to [spec].
     */
    fun c(spec: v_2): rd.i_2<*> {
        // Only controllers whose c returns true for spec contribute. If none do, n_2 receives an
        // empty array.
        val flows = a.filter { (it as d_2).c(spec) }
            .map { (it as d_2).a(spec.j) }
        return v0_2.j(n_2(kotlin.collections.k.s1(flows).toTypedArray(), 0))
    }
}
