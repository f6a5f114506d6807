package app.function

import kotlin.Function as BaseFunction

/** A function that takes 0 arguments. */
public interface Function0<out R> : BaseFunction<R> {
    /** Invokes the function. */
    public operator fun invoke(): R
}
