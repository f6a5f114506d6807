/*
 * App-wide preferences screen that also acts as a ConsentHost. Its content comes from a
 * ViewCreatorFactory. Consent info arrives through onConsentInfoReady and is handed back by
 * getConsentForm. Results for request code 1475 go to TimeZoneIds.handleActivityResult, and all
 * other results go to the base class.
 */
package net.garvotec.android.worldclock.activities

import settings.TimeZoneIds

import android.content.Intent

import androidx.activity.f_2

import app.consent2.ConsentHost

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.ContentViewCreator

import net.garvotec.android.commons.themes.activity.ThemeSupportingPreferenceActivity

import ui.layout.ViewCreatorFactory

import consentform.ConsentGate

import consentsdk.ConsentInfo

class GlobalPreferencesActivity : ThemeSupportingPreferenceActivity(), ConsentHost {

  /**
   * The content view is activity_global_preference, which holds the preferences fragment.
   */
  override fun createContentView(): ContentViewCreator {
    return ViewCreatorFactory(f_2(this, 13))
  }

  private val adsStarted = AtomicBoolean(false)

  override fun onConsentInfoReady(consentInformation: ConsentInfo) {
    this.consentInformation = consentInformation
  }

  /**
   * Filled only by onConsentInfoReady; getConsentForm throws if it is asked before that.
   */
  lateinit var consentInformation: ConsentInfo

  override fun getConsentForm(): ConsentGate {
    return consentInformation
  }

  override fun initializeAds() {
  }

  override fun getAdsStarted(): AtomicBoolean {
    return adsStarted
  }

  /**
   * For 1475, neither the result code nor the data is passed on; TimeZoneIds receives only the
   * activity.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 1475) {
      TimeZoneIds.handleActivityResult(this@GlobalPreferencesActivity)
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }
}
