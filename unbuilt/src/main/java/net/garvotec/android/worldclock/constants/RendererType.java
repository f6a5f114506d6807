package net.garvotec.android.worldclock.constants;

import net.garvotec.android.worldclock.activities.ConfigureActivity;
import net.garvotec.android.worldclock.activities.ConfigureActivity_1x1;
import net.garvotec.android.worldclock.activities.ConfigureActivity_2x1;
import net.garvotec.android.worldclock.activities.ConfigureActivity_2x2;

/**
 * Arguments: configuration activity, bitmap width, clock-info font size, analog flag. RENDERER_2x1
 * passes -1 for both sizes, so those values are not usable dimensions for it.
 */
public enum RendererType {
    RENDERER_2x1(ConfigureActivity_2x1.class, -1, -1, false),

    RENDERER_1x1(ConfigureActivity_1x1.class, 72, 13, true),

    RENDERER_2x2(ConfigureActivity_2x2.class, 142, 12, true);

    private Class<? extends ConfigureActivity> c;
    private int width;
    private int clockInfoFontSize;
    private boolean analog;

    RendererType(Class<? extends ConfigureActivity> c, int bitmapWidth, int clockInfoFontSize, boolean analog) {
        this.c = c;
        this.width = bitmapWidth;
        this.clockInfoFontSize = clockInfoFontSize;
        this.analog = analog;
    }

    public Class<? extends ConfigureActivity> getConfigClass() {
        return c;
    }

    public int getWidgetWidth() {
        return width;
    }

    public int getClockInfoFontSize() {
        return clockInfoFontSize;
    }

    public boolean isAnalog() {
        return analog;
    }
}
