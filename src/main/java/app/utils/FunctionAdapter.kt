/*
 * Wraps a Kotlin function as a lifecycle Observer whose equality and hash code come from the
 * wrapped function, so two wrappers around the same function count as one observer.
 */
package app.utils

import androidx.lifecycle.Observer

class FunctionAdapter<T>(private val function: Function1<T?, Unit>) : Observer<T>,
    kotlin.jvm.internal.FunctionAdapter {

    override fun onChanged(o: T) {
        function.invoke(o)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(o: Any?): Boolean =
        if (o !is Observer<*> || o !is kotlin.jvm.internal.FunctionAdapter) {
            false
        } else {
            function == o.getFunctionDelegate()
        }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
