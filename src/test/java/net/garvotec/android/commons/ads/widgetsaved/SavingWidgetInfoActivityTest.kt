/*
 * Runs the saving-widget activity under Robolectric in two consent states. When the consent SDK
 * has fetched consent info, the activity shows its dialog with a saving message and no ad yet.
 * After five seconds of looper time the dialog switches to a saved message with a close button,
 * and that button finishes the activity. When consent info is reset first, the activity finishes
 * at once with no dialog. AdsFeature.DEFAULT is a shared global, so setUp swaps in a
 * ConsentManager built with isDebugBuild false and tearDown puts the earlier value back.
 */
package net.garvotec.android.commons.ads.widgetsaved

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import ads.AdsFeature
import org.robolectric.RuntimeEnvironment
import app.consent2.ConsentManager
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.time.Duration
import net.garvotec.android.worldclock.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "saving widget" screen with its ad dialog. */
@RunWith(RobolectricTestRunner::class)
class SavingWidgetInfoActivityTest {

    /**
     * JUnit makes a new instance for each test, so this captures the global as it was before that
     * test's setUp replaced it.
     */
    private val previous = AdsFeature.DEFAULT

    @Before
    fun setUp() {
        AdsFeature.DEFAULT = ConsentManager(isDebugBuild = false)
    }

    @After
    fun tearDown() {
        AdsFeature.DEFAULT = previous
    }

    /**
     * Both tests start the activity with the same ad unit extra, so only the consent state differs
     * between them.
     */
    private fun intent() = Intent(RuntimeEnvironment.getApplication(), SavingWidgetInfoActivity::class.java)
        .putExtra(SavingWidgetInfoActivity.AD_UNIT_ID_EXTRA, "ad-unit")

    @Test
    fun showsTheSavingDialogWhenAdsAreEnabled() {
        // Consent info is gathered (not required), so ads are enabled.
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // Both callbacks are empty because the test only needs the SDK's stored consent state, not
        // a reaction to the result.
        UserMessagingPlatform.getConsentInformation(host).requestConsentInfoUpdate(
            host, ConsentRequestParameters.Builder().build(), {}, {}
        )
        // Lets the consent update finish before the activity under test is created and reads that
        // state.
        shadowOf(Looper.getMainLooper()).idle()

        val controller = Robolectric.buildActivity(SavingWidgetInfoActivity::class.java, intent()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager
            .findFragmentByTag("SavingWidgetConfigurationDialog") as SavingWidgetConfigurationDialog?
        assertNotNull(dialog)
        val view = dialog!!.dialog!!.window!!.decorView
        val message = view.findViewById<TextView>(R.id.fragmentDialogSavingWidgetMessage)
        val close = view.findViewById<Button>(R.id.fragmentDialogSavingWidgetCloseButton)
        assertEquals(controller.get().getString(R.string.fragment_dialog_saving_widget_message_saving), message.text.toString())
        assertEquals(View.GONE, close.visibility)
        // The banner container has no children yet, so no ad view was added while the saving
        // message shows.
        assertEquals(0, view.findViewById<android.view.ViewGroup>(R.id.fragmentDialogSavingWidgetAdViewBannerContainer).childCount)

        // Advances the looper clock by five seconds so the delayed task that switches the dialog
        // to its saved state runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertEquals(controller.get().getString(R.string.fragment_dialog_saving_widget_message_saved), message.text.toString())
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun finishesWithoutDialogWhileAdsAreNotEnabled() {
        // The controller is built first and the consent info is reset before setup, so the
        // activity's creation sees cleared consent.
        val controller = Robolectric.buildActivity(SavingWidgetInfoActivity::class.java, intent())
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).reset()
        controller.setup()

        assertTrue(controller.get().isFinishing)
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("SavingWidgetConfigurationDialog"))
    }
}
