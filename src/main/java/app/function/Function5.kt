/*
 * Declares a five-parameter function interface with no members beyond kotlin.Function.
 */
package app.function

import kotlin.Function as BaseFunction

public interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : BaseFunction<R>
