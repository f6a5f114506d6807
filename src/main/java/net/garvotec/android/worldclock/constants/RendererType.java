package net.garvotec.android.worldclock.constants;

import net.garvotec.android.worldclock.activities.ConfigureActivity;
import net.garvotec.android.worldclock.activities.ConfigureActivity_1x1;
import net.garvotec.android.worldclock.activities.ConfigureActivity_2x1;
import net.garvotec.android.worldclock.activities.ConfigureActivity_2x2;
import net.garvotec.android.worldclock.R;

/**
 * Arguments: configuration activity, bitmap width, clock-info font size, analog flag, widget layout and
 * the longest time-zone name the widget shows. RENDERER_2x1 passes -1 for both sizes, so those values are
 * not usable dimensions for it.
 */
public enum RendererType {
    RENDERER_2x1(ConfigureActivity_2x1.class, -1, -1, false, R.layout.widget_clock2, 100),

    RENDERER_1x1(ConfigureActivity_1x1.class, 72, 13, true, R.layout.widget_clock_1x1, 9),

    RENDERER_2x2(ConfigureActivity_2x2.class, 142, 12, true, R.layout.widget_clock_2x2, 20);

    /** Default text shadow colour of the native (digital) renderer: black with alpha 0xd0. */
    public static final int DEF_VALUE_TEXT_COLOR_SHADOW = 0xd0000000;

    private Class<? extends ConfigureActivity> c;
    private int width;
    private int clockInfoFontSize;
    private boolean analog;
    private int layoutId;
    private int maxTimeZoneNameLength;

    RendererType(Class<? extends ConfigureActivity> c, int bitmapWidth, int clockInfoFontSize, boolean analog, int layoutId, int maxTimeZoneNameLength) {
        this.c = c;
        this.width = bitmapWidth;
        this.clockInfoFontSize = clockInfoFontSize;
        this.analog = analog;
        this.layoutId = layoutId;
        this.maxTimeZoneNameLength = maxTimeZoneNameLength;
    }

    public Class<? extends ConfigureActivity> getConfigureActivity() {
        return c;
    }

    public int getBitmapSize() {
        return width;
    }

    /** The dial style: the font size of the dial's info frames (AM/PM, day). */
    public int getDialStyle() {
        return clockInfoFontSize;
    }

    /** Analog kinds draw their own dial; the digital kind uses the native renderers. */
    public boolean isCustomRenderer() {
        return analog;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getMaxTimeZoneNameLength() {
        return maxTimeZoneNameLength;
    }
}
