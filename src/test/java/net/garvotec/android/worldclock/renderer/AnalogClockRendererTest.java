/*
 * Renders a 144 by 144 analog clock at 3:00, with AM/PM and the day of the month off, and probes
 * single pixels for dark hand strokes. A second test checks TimeZoneDB's mapping of zone aliases.
 * Native graphics mode makes the bitmap hold really drawn pixels for the probes to read.
 */
package net.garvotec.android.worldclock.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import net.garvotec.android.worldclock.TimeZoneDB;
import net.garvotec.android.worldclock.renderer.colorpalette.DayTimeAnalogClockColorPalette;
import net.garvotec.android.worldclock.renderer.config.AnalogClockRenderConfig;
import net.garvotec.android.worldclock.renderer.config.TimeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalogClockRendererTest {

    /**
     * A pixel counts as dark only when every channel is below 90 of 255.
     */
    private static boolean dark(Bitmap b, int x, int y) {
        int p = b.getPixel(x, y);
        return Color.red(p) < 90 && Color.green(p) < 90 && Color.blue(p) < 90;
    }

    @Test
    public void handsPointAtTheHourAndMinute() {
        TimeInfo time = new TimeInfo();
        time.hour = 3;
        time.minute = 0;
        AnalogClockRenderConfig config = new AnalogClockRenderConfig();
        config.displayAmPm = false;
        config.displayDayOfTheMonth = false;
        Bitmap b = new AnalogClockRenderer(RuntimeEnvironment.getApplication(), 144, 144)
                .renderTime(time, config, new DayTimeAnalogClockColorPalette());

        // c is the centre, 144 / 2 = 72, and the square bitmap lets it serve both axes. The hour
        // probe sits at (96, 72) and the minute probe at (72, 36). The empty checks look at the
        // mirrored points (48, 72) and (72, 108).
        int c = b.getWidth() / 2;
        assertTrue("hour hand towards 3", dark(b, c + c / 3, c));
        assertTrue("minute hand towards 12", dark(b, c, c - c / 2));
        assertTrue("nothing towards 9", !dark(b, c - c / 3, c));
        assertTrue("nothing towards 6", !dark(b, c, c + c / 2));
    }

    @Test
    public void timeZoneAliasesMapToRealZones() {
        TimeZoneDB db = TimeZoneDB.getInstance();
        assertEquals("Asia/Shanghai", db.convertTimeZone("Asia/Beijing"));
        // The sign of the Etc offset is flipped by the conversion.
        assertEquals("Etc/GMT-2", db.convertTimeZone("Etc/GMT+2"));
        // An id that is already canonical comes back unchanged.
        assertEquals("Europe/Paris", db.convertTimeZone("Europe/Paris"));
    }
}
