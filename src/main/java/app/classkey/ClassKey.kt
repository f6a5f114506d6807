/*
 * Wraps a KClass so two keys are equal and hash alike exactly when their classes are equal;
 * toString gives the JVM class name.
 */
package app.classkey

import kotlin.reflect.KClass

public class ClassKey(val kClass: KClass<*>) {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is ClassKey) return false
        return kClass == other.kClass
    }

    override fun hashCode(): Int {
        return kClass.hashCode()
    }

    override fun toString(): String {
        val clazz: Class<*> = kClass.java
        return clazz.name
    }

}
