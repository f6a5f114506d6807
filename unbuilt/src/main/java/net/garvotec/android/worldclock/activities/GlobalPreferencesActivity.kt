package net.garvotec.android.worldclock.activities

import settings.TimeZoneIds

import android.content.Intent

import app.consent2.ConsentHost

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.d0_2

import net.garvotec.android.commons.themes.activity.ThemeSupportingPreferenceActivity

import ui.layout.ViewCreatorFactory

import consent.ConsentInformation

import settings2.ConsentInformationImpl

class GlobalPreferencesActivity : ThemeSupportingPreferenceActivity(6), ConsentHost {

  /**
   * The activity itself serves as the content view.
   */
  override fun createContentView2(): d0_2 {
    return ViewCreatorFactory { this }
  }

  private val consentFlag = AtomicBoolean(false)

  override fun onConsentInfoReady(consentInformation: ConsentInformationImpl) {
    this.consentInformation = consentInformation
  }

  /**
   * Accessing this before onConsentInfoReady runs throws.
   */
  lateinit var consentInformation: ConsentInformationImpl

  override fun getConsentForm(): ConsentInformation {
    return consentInformation
  }

  /**
   * This screen starts no ad frameworks after consent.
   */
  override fun initializeAds() {
  }

  override fun getAdsStarted(): AtomicBoolean {
    return consentFlag
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The result code and data are ignored; TimeZoneIds handles this request on its own.
    if (requestCode == 1475) {
      TimeZoneIds.handleActivityResult(this@GlobalPreferencesActivity)
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }
}
