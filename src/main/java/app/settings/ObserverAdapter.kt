/*
 * Presents a one-argument function as a LiveData Observer that is also a FunctionAdapter. Every
 * `kind` branch behaves identically: onChanged calls the function, equality compares the function
 * with the other adapter's delegate, and hashCode is the function's hash. Two adapters wrapping
 * the same function are therefore equal.
 */
package app.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val function: Function1<Any?, Any?>,  val kind: Int) : Observer<Any?>, FunctionAdapter {

    /**
     * When no kind is given, it defaults to 2, which reaches the else branches.
     */
    constructor(function: Function1<Any?, Any?>) : this(function, 2)

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                function(t)
            }
            1 -> {
                function(t)
            }
            else -> {
                function(t)
            }
        }
    }

    /**
     * Matching any Observer that is a FunctionAdapter lets a fresh wrapper around the same
     * function compare equal to one registered earlier.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> {
                other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }
            1 -> {
                other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }
            else -> {
                other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> {
                function.hashCode()
            }
            1 -> {
                function.hashCode()
            }
            else -> {
                function.hashCode()
            }
        }
    }

    override fun getFunctionDelegate(): Function<*>
        = when (kind) {
            0 -> {
                function
            }
            1 -> {
                function
            }
            else -> {
                function
            }
        }
}
