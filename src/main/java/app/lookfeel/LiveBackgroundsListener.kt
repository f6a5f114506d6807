package app.lookfeel

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference

/**
 * A click on the live-backgrounds checkbox goes to [action] with the new state; the checkbox then
 * shows what [action] answers (false when live backgrounds are not bought).
 */
class LiveBackgroundsListener(private val action: (Any?) -> Any) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val checkBox = preference as CheckBoxPreference
        checkBox.isChecked = action(checkBox.isChecked) as Boolean
        return true
    }
}
