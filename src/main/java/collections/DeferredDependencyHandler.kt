package collections

import androidx.preference.Preference

/**
 * Dependencies of built preferences, kept until the whole screen is set: a dependency key may name a
 * preference that is added later in the build.
 */
class DeferredDependencyHandler {
    val dependencies: MutableList<Pair<Preference, String>> = mutableListOf()
}
