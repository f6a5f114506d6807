/*
 * Picks a MeasurementApi backend for the running device and wraps it in MeasurementFutures, or
 * returns null when no backend applies. From SDK 33 on, it tests adServicesInfo.a(). On SDK 31 and
 * 32, it tests a_2.a.a() instead. Any other SDK level reads 0 for the test that does not apply.
 * Loading happens once per call, and no state is kept between calls.
 */
package measurement

import android.content.Context
import android.os.Build
import android.util.Log

import androidx.privacysandbox.ads.adservices.internal.a_2
import androidx.privacysandbox.ads.adservices.internal.b_2

import measurementapi.MeasurementApi
import measurementapi.MeasurementApiImpl
import measurementapi.MeasurementApiLoader

abstract class MeasurementManagerLoader {

    companion object {

        @JvmStatic
        fun create(context: Context): MeasurementFutures? {
            val adServicesInfo = b_2.a
            // The value is logged on each call, before a backend is chosen; below SDK 33 the log
            // shows 0.
            Log.d(
                    "MeasurementManager",
                    "AdServicesInfo.version=${
                        if (Build.VERSION.SDK_INT >= 33) adServicesInfo.a() else 0
                    }"
            )

            // Version 5 and up uses the direct implementation, S extension version 9 and up the loader.
            val iMeasurementManager: MeasurementApi? =
                    if ((if (Build.VERSION.SDK_INT >= 33) adServicesInfo.a() else 0) >= 5) {
                        // Example: on SDK 34 with a() returning 5, this branch is taken; with a()
                        // returning 4, the next test reads 0 because the SDK is not 31 or 32, so
                        // create returns null.
                        MeasurementApiImpl(context, 1)

                    } else if ((if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
                                a_2.a.a()
                            } else {
                                0
                            }) >= 9) {
                        val loader = MeasurementApiLoader(context, 0)
                        try {
                            // The nullable cast lets the loader return null, which makes create
                            // return null just as the failure paths do.
                            loader.invoke(context) as MeasurementApi?
                        } catch (e: NoClassDefFoundError) {
                            Log.d(
                                    "MeasurementManager",
                                    "Unable to find adservices code, check manifest for uses-library tag, versionS=${if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) a_2.a.a() else 0}"
                            )
                            null
                        }
                    } else {
                        null
                    }

            return if (iMeasurementManager != null) MeasurementFutures(iMeasurementManager) else null
        }
    }
}
