/*
 * A two-argument function reference to MemberLoader.loadFunction. invoke casts its arguments to
 * MemberLoader and FunctionProto, then calls it.
 */
package app.reflect2

import app.function.Function2
import deserialization.MemberLoader
import kotlin.jvm.internal.FunctionReferenceImpl
import metadata.FunctionProto

object LoadFunctionReference : FunctionReferenceImpl(2, MemberLoader::class.java, "loadFunction", "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;", 0), Function2 {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return (p1 as MemberLoader).loadFunction(p2 as FunctionProto)
  }
}
