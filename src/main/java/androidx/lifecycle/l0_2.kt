package androidx.lifecycle

/**
 * The live data the subscription screen's view model hands its errors through; [kind] is the
 * value its creator gives.
 */
class l0_2<T>(@JvmField val kind: Int) : MutableLiveData<T>()
