package app.function

import kotlin.Function as BaseFunction

/**
 * P1 is contravariant and R covariant, as in Kotlin function types.
 */
public interface Function1<in P1, out R> : BaseFunction<R> {
    /** Invokes the function with the specified argument. */
    public operator fun invoke(p1: P1): R
}
