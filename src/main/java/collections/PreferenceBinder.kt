/*
 * Lets binder lambdas hand a value to a preference, via the host fragment.
 */
package collections

import androidx.preference.Preference

interface PreferenceBinder {
    fun bindValue(preference: Preference, value: Any?)
}
