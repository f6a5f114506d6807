/*
 * Function object for Parameter.declaresDefaultValue: invoke casts its one argument to Parameter
 * and returns that call's result; INSTANCE is the shared arity-1 instance.
 */
package app.reflect

import app.function.Function1
import app.descriptors.Parameter
import kotlin.jvm.internal.j_2

public class DeclaresDefaultValueReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : j_2(arity,
    owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any = (p1 as Parameter).declaresDefaultValue()

    companion object {
        @JvmStatic
        val INSTANCE = DeclaresDefaultValueReference(1, Parameter::class.java, "declaresDefaultValue", "declaresDefaultValue()Z", 0)
    }
}
