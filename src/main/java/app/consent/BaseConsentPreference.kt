/*
 * Abstract themed preference screen that hosts consent preference click handling.
 */
package app.consent

import app.settings.theme.BaseThemePreferenceFragment

abstract class BaseConsentPreference : BaseThemePreferenceFragment()
