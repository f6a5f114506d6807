package tips

import android.content.Context
import android.os.Build
import android.os.PowerManager

/**
 * The background-reliability tips the main screen's tips bar announces.
 */
class TipsSource {

    /** A tip is announced while [showCondition] holds and [hideCondition] does not. */
    class Tip(val showCondition: (Context) -> Boolean, val hideCondition: (Context) -> Boolean)

    fun tips(): List<Tip> = listOf(
        // Battery optimisation may stop the widget service.
        Tip(
            showCondition = { context ->
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !(context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
            },
            hideCondition = { false }
        )
    )
}
