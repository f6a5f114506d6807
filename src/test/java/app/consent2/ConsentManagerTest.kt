package app.consent2

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import ads.AdsFeature
import consentform.ConsentGate
import consentsdk.ConsentInfo
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The consent flow a screen starts through AdsFeature.DEFAULT, as the application sets it up. */
@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {

    /** A screen hosting ads, as the main and configure screens do. */
    class HostActivity : AppCompatActivity(), ConsentHost {
        private lateinit var consentInformation: ConsentInfo
        private val adsStarted = AtomicBoolean(false)
        var adsInitialized = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(net.garvotec.android.worldclock.R.style.Theme_WorldClock_LightBlueGray)
            super.onCreate(savedInstanceState)
        }

        override fun onConsentInfoReady(consentInformation: ConsentInfo) {
            this.consentInformation = consentInformation
        }

        override fun getConsentForm(): ConsentGate = consentInformation

        override fun initializeAds() {
            adsInitialized++
        }

        override fun getAdsStarted(): AtomicBoolean = adsStarted
    }

    private val previous = AdsFeature.DEFAULT

    @Before
    fun setUp() {
        AdsFeature.DEFAULT = ConsentManager(isDebugBuild = false)
    }

    @After
    fun tearDown() {
        AdsFeature.DEFAULT = previous
    }

    @Test
    fun consentNotRequiredInitializesAdsOnce() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        assertFalse(AdsFeature.DEFAULT.isEnabled(activity))

        AdsFeature.DEFAULT.initialize(activity)
        assertEquals(0, activity.adsInitialized)
        shadowOf(Looper.getMainLooper()).idle()

        // Consent info gathered: not required, no form to show, so ads start.
        assertEquals(1, activity.adsInitialized)
        assertTrue(activity.getConsentForm().canRequestAds())
        assertTrue(AdsFeature.DEFAULT.isEnabled(activity))

        // A later start finds the stored consent; the ads already started stay as they are.
        AdsFeature.DEFAULT.initialize(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.adsInitialized)
    }
}
