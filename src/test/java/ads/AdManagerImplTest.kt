package ads

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import ads.levelplay.LevelPlayAdapter
import ads.mediation.AdMobBannerMediationAdapter
import app.placements.AdPlacement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.garvotec.android.commons.ads.view.AdContainer
import net.garvotec.android.worldclock.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad container of a screen loads its placements through the app's providers. */
@RunWith(RobolectricTestRunner::class)
class AdManagerImplTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_WorldClock_LightBlueGray)

    /** The ad stack as the application builds it. */
    private fun appAdManager(): AdManagerImpl {
        val logger = adevents.AnalyticsLogger(6)
        val adMob = AdMobBannerMediationAdapter(
            context.getString(R.string.ironsource_app_key),
            listOf("TEST_DEVICE_ID_PLACEHOLDER"),
            logger,
            context.getString(R.string.ad_label_native),
            Pair(AdPlacement.MAIN_ACTIVITY, context.getString(R.string.admob_main_screen)),
            Pair(AdPlacement.MAIN_ACTIVITY_NATIVE, context.getString(R.string.admob_main_screen_native)),
        )
        val levelPlay = LevelPlayAdapter(
            context.getString(R.string.ironsource_app_key),
            logger,
            context.getString(R.string.ad_label_native),
            Pair(AdPlacement.MAIN_ACTIVITY, context.getString(R.string.ironsource_main_activity_banner_id)),
        )
        return AdManagerImpl(adMob, levelPlay)
    }

    private fun load(manager: AdManagerImpl, container: AdContainer, allowed: Boolean): Boolean? {
        var loaded: Boolean? = null
        CoroutineScope(Dispatchers.Main).launch {
            loaded = manager.loadAds(container, { allowed }, arrayOf(AdPlacement.MAIN_ACTIVITY_NATIVE, AdPlacement.MAIN_ACTIVITY))
        }
        shadowOf(Looper.getMainLooper()).idle()
        return loaded
    }

    private fun measuredHeight(container: AdContainer): Int {
        container.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)
        )
        return container.measuredHeight
    }

    @Test
    fun noFillLeavesTheAdContainerHidden() {
        val container = AdContainer(context, null)

        assertEquals(false, load(appAdManager(), container, allowed = true))

        // AdMob: a native view and a banner; LevelPlay: a banner. Every provider answered "no fill".
        assertEquals(3, container.childCount)
        for (i in 0 until container.childCount) {
            assertEquals(View.GONE, container.getChildAt(i).visibility)
        }
        assertEquals(0, measuredHeight(container))
    }

    @Test
    fun adsNotAllowedLeaveTheAdContainerEmpty() {
        val container = AdContainer(context, null)

        assertEquals(false, load(appAdManager(), container, allowed = false))

        assertEquals(0, container.childCount)
        assertEquals(0, measuredHeight(container))
    }
}
