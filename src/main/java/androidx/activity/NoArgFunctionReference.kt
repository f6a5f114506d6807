package androidx.activity

import kotlin.jvm.internal.FunctionReferenceImpl
import settings.WorldClockPrefs

/**
 * Shared function reference without argument whose target is chosen by [kind]. 26: the background
 * image of the digital widget's custom colours (`WorldClockPrefs.loadBackground`).
 */
class NoArgFunctionReference(arity: Int, target: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    FunctionReferenceImpl(arity, target, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            26 -> return (receiver as WorldClockPrefs).loadBackground()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
