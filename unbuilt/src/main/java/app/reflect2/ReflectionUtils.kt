/*
 * Extensions that find the JVM field or method behind a reflected member through ReflectionLookup.
 * They return null when nothing matches.
 */
package app.reflect2

import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.g_2
import kotlin.reflect.n_2
import reflection.ReflectionLookup

fun n_2.findBackingField(): Field? {
  return ReflectionLookup.toPropertyImpl(this)?.field?.value as Field?
}

fun g_2.findJavaMethod(): Method? {
  return when (val m = ReflectionLookup.toFunctionImpl(this)?.getCaller()?.getMember()) {
    is Method -> m
    else -> null
  }
}
