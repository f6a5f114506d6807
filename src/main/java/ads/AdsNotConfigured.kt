/*
 * Placeholder AdsFeature that passes flag unchanged to the base constructor and answers all four
 * overrides by calling throwNotConfigured. The error message is built from the runtime names of
 * AdsFeature and Application, so it points to where setup belongs. Each override narrows its
 * return type to Nothing, which Kotlin allows because Nothing is a subtype of every type.
 */
package ads

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.settings2.SettingsActionCallback

/**
 * [AdsFeature] whose every method throws [UnsupportedOperationException],
 * telling that a real implementation has to be set up.
 */
class AdsNotConfigured(flag: Boolean) : AdsFeature(flag) {
    companion object {
        /**
         * Declared to return Nothing, so the compiler knows control never continues past a call to
         * it.
         */
        fun throwNotConfigured(): Nothing {
            throw UnsupportedOperationException(
                "You have to setup implementation of " + AdsFeature::class.java.name + " in " + Application::class.java.name + "#onCreate() method."
            )
        }
    }

    override fun createAdView(context: Context): Nothing = throwNotConfigured()

    override fun initialize(activity: Activity): Nothing = throwNotConfigured()

    override fun isEnabled(context: AppCompatActivity): Nothing = throwNotConfigured()

    override fun showDialog(
        activity: FragmentActivity,
        consentInformation: Any,
        onPositiveConsentState: SettingsActionCallback,
        onNegativeConsentState: SettingsActionCallback
    ): Nothing = throwNotConfigured()
}
