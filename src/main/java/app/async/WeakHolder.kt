package app.async

import java.lang.ref.WeakReference

/** A background task's weak hold on the object it works for. */
class WeakHolder(val reference: WeakReference<Any>)
