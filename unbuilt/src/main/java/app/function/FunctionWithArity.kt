/*
 * Combines BaseFunction and h_2 into one annotated interface that declares no members.
 */
package app.function

import kotlin.jvm.internal.h_2
import app.lang.BaseFunction
import app.lang.FunctionMarker

@FunctionMarker
public interface FunctionWithArity<R> : BaseFunction<R>, h_2<R>
