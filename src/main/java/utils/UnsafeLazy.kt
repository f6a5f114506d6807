package utils

/** A lazy value without synchronization, for values read on one thread only (e.g. a screen's binding). */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
