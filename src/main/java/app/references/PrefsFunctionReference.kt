package app.references

import kotlin.jvm.internal.FunctionReferenceImpl
import settings.WorldClockPrefs

/**
 * Shared function reference of one argument whose target is chosen by [kind]: the setters of the
 * background images, 17 custom colours, 21 daytime, 22 nighttime.
 */
class PrefsFunctionReference(arity: Int, target: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    FunctionReferenceImpl(arity, target, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val prefs = receiver as WorldClockPrefs
        when (kind) {
            17 -> prefs.saveBackground(p1 as String)
            21 -> prefs.saveDayTimeBackgroundImage(p1 as String)
            22 -> prefs.saveNighTimeBackgroundImage(p1 as String)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
        return Unit
    }
}
